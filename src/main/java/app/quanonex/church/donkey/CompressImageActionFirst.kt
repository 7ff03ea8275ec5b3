package app.quanonex.church.donkey

import android.graphics.Bitmap
import s7.u_2
import java.io.File
import ya.a_2
import ya.d_2

class CompressImageActionFirst(
    private val compressFormat: Bitmap.CompressFormat,
    private val cacheDir: File,
    private val fileName: String
) : (a_2) -> Unit {

    /**
     * Sets the compress format, then adds a step writing the result to the given file in the cache
     * directory.
     */
    override fun invoke(builder: a_2) {
        // 11 is the mask of the arguments left at their defaults; only the format is given
        u_2.u(builder, compressFormat, 11)
        builder.a.add(d_2(File(cacheDir, fileName)))
    }

}
