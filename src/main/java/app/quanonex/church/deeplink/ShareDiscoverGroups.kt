/*
 * A deep link without data; as an object, every use shares one instance.
 */
package app.quanonex.church.deeplink

object ShareDiscoverGroups : DeepLink()
