package app.quanonex.church.common.ui

import android.graphics.Bitmap
import app.quanonex.church.model.CornerRadius
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedCorners(private val cornerRadius: CornerRadius): BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return TransformationUtils.roundedCorners(
            pool,
            toTransform,
            cornerRadius.topLeft,
            cornerRadius.topRight,
            cornerRadius.bottomRight,
            cornerRadius.bottomLeft
        )
    }

    /**
     * The sum of the four radii and each radius go into the key, so different corner layouts
     * with the same sum, e.g. 10,0,0,0 and 0,0,0,10, get separate disk cache entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        var radius = 0f
        radius += cornerRadius.topLeft
        radius += cornerRadius.topRight
        radius += cornerRadius.bottomRight
        radius += cornerRadius.bottomLeft
        messageDigest.update(
            ByteBuffer.allocate(Int.SIZE_BYTES + 4 * Float.SIZE_BYTES)
                .putInt(radius.toInt())
                .putFloat(cornerRadius.topLeft)
                .putFloat(cornerRadius.topRight)
                .putFloat(cornerRadius.bottomRight)
                .putFloat(cornerRadius.bottomLeft)
                .array()
        )
    }

    /**
     * Equality and hashCode follow the full corner radius value, so memory cache keys tell these
     * layouts apart as well.
     */
    override fun equals(other: Any?) = other is RoundedCorners && cornerRadius == other.cornerRadius

    override fun hashCode() = Util.hashCode(
        ID.hashCode(),
        Util.hashCode(cornerRadius.hashCode(), 17)
    )

    companion object {
        private const val ID = "app.quanonex.church.common.ui.RoundedCorners"
        // The ID bytes keep this transformation's cache key apart from other transformations that
        // write the same radius bytes.
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
