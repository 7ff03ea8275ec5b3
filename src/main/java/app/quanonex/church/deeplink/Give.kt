package app.quanonex.church.deeplink

/**
 * Open giving, at the fundraiser when one is given.
 */
class Give(
    val fundraiserId: String?
) : DeepLink()
