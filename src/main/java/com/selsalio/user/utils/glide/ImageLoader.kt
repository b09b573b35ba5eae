package com.selsalio.user.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object ImageLoader {
    /**
     * Loads url into view: cropped to fill when centerCrop, then cut to a circle, or given rounded
     * corners of radius pixels when radius is above 0.
     */
    fun load(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Drawable?,
        error: Drawable?,
        centerCrop: Boolean,
        circle: Boolean?,
        radius: Float?
    ) {
        val transforms = mutableListOf<Transformation<Bitmap>>()
        if (centerCrop) transforms.add(CenterCrop())
        if (circle == true) transforms.add(CircleCrop())
        else if (radius != null && radius > 0) transforms.add(RoundedCorners(radius.toInt()))
        var request = Glide.with(context).load(url).placeholder(placeholder).error(error)
        if (transforms.isNotEmpty()) request = request.transform(*transforms.toTypedArray())
        request.into(view)
    }
}
