/*
 * Sets up Fresco's image pipeline and loads images into a SimpleDraweeView at the view's size;
 * initFresco must run before any drawee is used. Loading flows from setImageUriString or
 * setImageUriAuto into setImageUriWithSize, which loads at once or waits for the first pre-draw
 * pass to learn the laid-out size, and then into loadResizedImage, which decodes at that size.
 * Null or empty sources clear the view instead of loading.
 */
package com.sina.lottery.base.utils.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sina.lottery.base.utils.Logger;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;

public class FrescoUtils {

    public static void initFresco(Context context) {
        // Uses Fresco's no-op registry, and the trimmable registered on it has an empty trim body,
        // so no trim callback does any work here.
        MemoryTrimmableRegistry executor = NoOpMemoryTrimmableRegistry.getInstance();
        executor.registerMemoryTrimmable(new MemoryTrimmable() { public void trim(MemoryTrimType trimType) {} });

        // Downsampling and network resize let images decode near their target size; RGB_565 uses 2
        // bytes per pixel instead of 4, so a 1000 by 1000 bitmap takes about 2 MB rather than 4
        // MB; MemoryCacheParamsSupplier sizes the bitmap cache from the app's memory class.
        ImagePipelineConfig.Builder configBuilder=ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)))
                .setMemoryTrimmableRegistry(executor)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER);
        Logger.error("Fresco", "initialize-----hasBeenInitialized=   config ="+configBuilder.hashCode());
        Fresco.initialize(context, configBuilder.build());
    }

    public static void clearImage(SimpleDraweeView draweeView) {
        if (draweeView == null) return;
        // Setting the empty Uri drops the current image rather than leaving a stale one.
        draweeView.setImageURI(Uri.EMPTY);
    }

    private static void loadResizedImage(SimpleDraweeView draweeView, Uri uri, int width, int height) {
        if (draweeView == null || uri == null) {
            return;
        }

        // With no size known the image loads without resize options.
        if (width == 0 || height == 0) {
            draweeView.setImageURI(uri);
            return;
        }

        // Resize options make the decoder produce a bitmap near width by height, and auto-rotate
        // applies the image's EXIF orientation.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height)).setAutoRotateEnabled(true).build();
        // Fade is turned off so the image appears without a transition.
        draweeView.getHierarchy().setFadeDuration(0);

        // Passing the old controller lets Fresco reuse it; animated images start playing on their
        // own.
        PipelineDraweeController controller =(PipelineDraweeController)Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(true).setImageRequest(request).build();
        draweeView.setController(controller);
    }

    public static void setImageUriAuto(SimpleDraweeView draweeView, Uri uri) {
        if (draweeView == null) return;
        // Before layout the view reports 0 by 0, which sends the load through the pre-draw path.
        setImageUriWithSize(draweeView, uri, draweeView.getWidth(), draweeView.getHeight());
    }

    public static void setImageUriWithSize(final SimpleDraweeView draweeView, final Uri uri, int width, int height) {

        if (draweeView == null) {
            Logger.debug("Fresco", "setImageUri: error draweeView is null");
            return;
        }

        if (uri == null) {
            clearImage(draweeView);
            Logger.debug("Fresco", "setImageUri: error the url is empty");
            return;
        }
        Logger.debug("Fresco", "setImageUri: width=" + width + "   height=" + height + "    uri=" + uri.toString());
        // A zero dimension means the view has not been measured yet, so loading waits for the
        // first pre-draw pass.
        if (width == 0 || height == 0) {
            draweeView.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first so it fires once; returning true
                            // lets that draw proceed, and if the size is still zero
                            // loadResizedImage loads without resizing.
                            draweeView.getViewTreeObserver().removeOnPreDrawListener(this);
                            int width = draweeView.getWidth();
                            int height = draweeView.getHeight();
                            Logger.debug("Fresco", "setImageUri  onPreDraw: width=" + width + "   height=" + height + "    uri=" + uri.toString());

                            loadResizedImage(draweeView, uri, width, height);
                            return true;
                        }
                    });
        } else {
            loadResizedImage(draweeView, uri, width, height);
        }
    }

    public static void setImageUriString(SimpleDraweeView draweeView, String url) {

        if (draweeView == null) return;

        if (TextUtils.isEmpty(url)) {
            clearImage(draweeView);
            Logger.error("Fresco", "setImageUri: error the url is empty");
            return;
        }
        // Parsing happens only after the empty check, so an empty url never reaches the pipeline.
        setImageUriWithSize(draweeView, Uri.parse(url), draweeView.getWidth(), draweeView.getHeight());
    }
}
