/*
 * Adds the form-data part only when value is non-null, returning the builder.
 */
package app.quanonex.church.common.extension.okhttp3

import okhttp3.MultipartBody

fun MultipartBody.Builder.addFormDataPartWithOptionalValue(name: String, value: String?): MultipartBody.Builder =
    this.apply {
        value?.let { this.addFormDataPart(name, value) }
    }
