/*
 * Transformation that returns the given resource unchanged whatever the requested size. It adds
 * nothing to the disk cache key and is shared through one instance.
 */
package imagetransform;

import android.content.Context;

import engine.Resource;

import java.security.MessageDigest;

import load.Transformation;

public final class IdentityTransformation
    implements Transformation
{

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height)
    {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messagedigest)
    {
    }

}
