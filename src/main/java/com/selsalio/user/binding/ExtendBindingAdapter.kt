/*
 * Extension functions that data binding calls when a layout sets these custom android: attributes
 * on image views, text views, buttons and plain views. They sit in the companion as static
 * functions so generated binding code can reach them. They hold no state and only push attribute
 * values into the view, its paint or its layout params.
 */
package com.selsalio.user.binding

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.selsalio.user.utils.UIUtils
import com.selsalio.user.utils.glide.ImageLoader

class ExtendBindingAdapter {

    companion object {
        /**
         * With requireAll false, any subset of these attributes triggers the call, and the unset
         * ones arrive as null.
         */
        @BindingAdapter(
            value = ["android:imageUrl", "android:circle", "android:placeholder", "android:error", "android:radius", "android:blurRadius"],
            requireAll = false
        )
        @JvmStatic
        fun ImageView.setImageUrl(
            url: String?,
            circle: Boolean?,
            placeholder: Drawable? = null,
            error: Drawable? = null,
            radius: Float?,
            blurRadius: Int?
        ) {
            ImageLoader.load(
                context,
                url,
                this,
                placeholder,
                error,
                true,
                circle,
                radius
            )
        }


        @BindingAdapter("android:textSelected")
        @JvmStatic
        fun TextView.setTextSelected(selected: Boolean) {
            isSelected = selected
        }

        @BindingAdapter(
            value = ["android:gradientStartColor", "android:gradientEndColor"],
            requireAll = true
        )
        @JvmStatic
        fun Button.setGradientStartColor(
            gradientStartColor: String,
            gradientEndColor: String
        ) {
            // The gradient runs vertically from the top of the text down one text size, and CLAMP
            // repeats the end colours past that; Color.parseColor throws on a string it cannot
            // parse.
            val shader = LinearGradient(
                0f,
                0f,
                0f,
                paint.textSize,
                Color.parseColor(gradientStartColor),
                Color.parseColor(gradientEndColor),
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
            invalidate()
        }

        @BindingAdapter(
            value = ["android:maxWidth"],
            requireAll = true
        )
        @JvmStatic
        fun View.setMaxWidth(
            maxWidth: Float
        ) {

            // measuredWidth is zero until the view has been measured, so a call before the first
            // layout never shrinks it.
            val width = measuredWidth
            // If the measured width is 250 px and dp2px gives 200 for maxWidth, the layout width
            // is set to 200; a measured width of 180 is left alone.
            if (width > UIUtils.dp2px(context, maxWidth)) {
                val layoutParams = this.layoutParams
                layoutParams.width = UIUtils.dp2px(context, maxWidth)
                this.layoutParams = layoutParams
            }
            invalidate()
        }
    }


}
