/*
 * Launches a UCrop crop screen for an image passed in by the picture picker. onStartCrop passes a
 * non-null fragment to createCrop. createCrop builds the request, gives it a Glide-backed image
 * engine and fixed options, and starts it from the fragment's activity with the caller's request
 * code.
 */
package com.sina.lottery.base.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.CropFileEngine
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.utils.storage.FileHelper
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.util.ArrayList

class UCropEngine(private val ctx:Context):CropFileEngine {

    fun getContext():Context{
        return ctx
    }
    private fun createOptions(): UCrop.Options {
        val opt = UCrop.Options()
        opt.isCropDragSmoothToCenter(false)
        opt.setHideBottomControls(true)
        opt.setShowCropGrid(false)
        opt.setFreeStyleCropEnabled(true)
        // Cropped files go to the directory FileHelper gives for this context.
        opt.setCropOutputPathDir(FileHelper.getCropOutputDir(ctx))
        return opt
    }
    private fun createCrop(
        fragment: Fragment,
        sourceUri: Uri?,
        destinationUri: Uri?,
        dataSource: ArrayList<String>?,
        requestCode: Int
    ): UCrop? {
        // If either URI is missing, nothing launches and null is returned.
        if(sourceUri==null||destinationUri==null){
            return null
        }
        val uCrop = UCrop.of(sourceUri, destinationUri, dataSource)
        uCrop.setImageEngine(object : UCropImageEngine{
            override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                Logger.debug("sjp","loadImage url")
                // Uses the engine's own context rather than the passed one, and skips loading when
                // ContextUtils rejects it.
                if(!ContextUtils.isValid(getContext())){
                    return
                }
                imageView?.let { Glide.with(this@UCropEngine.getContext()).load(url).override(180,180).into(it) }
            }
            override fun loadImage(context: Context?, uri:Uri?, maxWidth: Int, maxHeight: Int,call: UCropImageEngine.OnCallbackListener<Bitmap>?) {
                // The passed context must be non-null. The bitmap is decoded within maxWidth by
                // maxHeight, and null is reported when the load is cleared.
                Glide.with(context!!).asBitmap()
                    .load(uri)
                    .override(maxWidth, maxHeight)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            call?.onCall(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            call?.onCall(null)
                        }
                    })
            }
        })
        uCrop.withOptions(this.createOptions())
        // Without an activity, the crop never starts, though the configured UCrop is still
        // returned.
        fragment.activity?.let { uCrop.start(it, fragment, requestCode) }
        return uCrop
    }

    override fun onStartCrop(
        fragment: Fragment?, currentLocalMedia: Uri?, destinationUri: Uri?,
        dataSource: ArrayList<String>?, requestCode: Int
    ) {
        // A null fragment is ignored.
        if(fragment!=null) {
            createCrop(fragment, currentLocalMedia, destinationUri, dataSource, requestCode)
        }
    }
}
