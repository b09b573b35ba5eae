/*
 * A filter popup, shown with XPopup's partial shadow, lets the user pick a maximum distance, an
 * age range and a gender, starting from the values passed to the constructor. onCreate first sets
 * the seek bar, range slider, labels and radio group from those values. It then attaches listeners
 * and preset buttons that keep local pending values in step with the widgets. Submit passes the
 * pending values to the ShaiCallback and dismisses, while reset passes four nulls and dismisses.
 */
package com.selsalio.user.widget

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.google.android.material.slider.RangeSlider
import com.selsalio.user.R
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.utils.DateUtils
import com.selsalio.user.utils.setSingleClickListener
import com.lxj.xpopup.impl.PartShadowPopupView

class ShaiPop(context: Context,
              var distance: Int?,
               var minAge: Int?,
               var maxAge: Int?,
               var gender: Int?,
              var callback: ShaiCallback) : PartShadowPopupView(context) {


    /**
     * Receives the chosen filter. Reset sends all four arguments as null, and a null gender stands
     * for the all option.
     */
    interface ShaiCallback {
        fun onSuccess(
            distanceMax: Int?,
            min_age: Int?,
            max_age: Int?,
            gender_want: Int?
        )

    }


    override fun onCreate() {
        super.onCreate()
        val rgSortGender=findViewById<RadioGroup>(R.id.rg_sort_gender)
        val rbMan=findViewById<RadioButton>(R.id.rb_man_tech)
        val rbFemale=findViewById<RadioButton>(R.id.rb_feman_tech)
        val rbAll=findViewById<RadioButton>(R.id.rb_all_tech)
        val rlAge=findViewById<RangeSlider>(R.id.rsl_age)
        val skbDistance=findViewById<AppCompatSeekBar>(R.id.skb_distance)
        val rb90=findViewById<TextView>(R.id.rb_90)
        val rb95=findViewById<TextView>(R.id.rb_95)
        val rb00=findViewById<TextView>(R.id.rb_00)
        val tvAge=findViewById<TextView>(R.id.tv_age)
        val tvDistance=findViewById<TextView>(R.id.tv_distance)
        val tvReset=findViewById<TextView>(R.id.tv_reset_shai)
        val tvSubmit=findViewById<TextView>(R.id.tv_submit_shai)




        // Turns the birth-year presets into ages. With a current year Y, the rb90 preset gives the
        // range Y-1995 to Y-1990.
        val currentYear= DateUtils.getCurrentYear()
        // Pending selection, started at null so that a field the user never sets is submitted as
        // null.
        var currentDistance: Int? = null
        var currentMinAge: Int? = null
        var currentMaxAge: Int? = null
        var currentGender: Int? = null
        // The seek bar and slider listeners are attached further down, so the labels and current
        // values are set here directly.
        if (distance!=null){
            skbDistance.progress=distance!!
            currentDistance=distance!!
            tvDistance.text="${distance}km"
        }
        // Both bounds go to the slider, the pending range and the label in the form min-max.
        if (minAge!=null || maxAge!=null){
            rlAge.setValues(minAge?.toFloat(),maxAge?.toFloat())
            currentMinAge=minAge!!
            currentMaxAge=maxAge!!
            tvAge.text="${minAge}-${maxAge}"
        }
        if (gender!=null) currentGender=gender

        // 1: male, 2: female, null: all
        if (currentGender!=null) {
            if (currentGender == UserEntity.GENDER_MALE) {
                rgSortGender.check(R.id.rb_man_tech)
            } else {
                rgSortGender.check(R.id.rb_feman_tech)
            }
        } else {
            rgSortGender.check(R.id.rb_all_tech)
        }


        // Turns the checked button back into a gender value. The all button, or any other id,
        // gives null.
        rgSortGender.setOnCheckedChangeListener { _, checkedId ->
            currentGender = when (checkedId) {
                R.id.rb_man_tech -> UserEntity.GENDER_MALE
                R.id.rb_feman_tech -> UserEntity.GENDER_FEMALE
                else -> null
            }
        }

        // Each preset sets the slider thumbs, the pending range and the label together, so all
        // three agree at once.
        rb90.setSingleClickListener{
            rlAge.values=listOf((currentYear - 1995).toFloat(),
                (currentYear - 1990).toFloat())
            currentMinAge=currentYear - 1995
            currentMaxAge=currentYear - 1990
            tvAge.text="${currentYear - 1995}-${currentYear - 1990}"

        }
        rb95.setSingleClickListener{
            rlAge.values=listOf((currentYear - 2000).toFloat(),
                (currentYear - 1995).toFloat())
            currentMinAge=currentYear - 2000
            currentMaxAge=currentYear - 1995
            tvAge.text="${currentYear - 2000}-${currentYear - 1995}"
        }
        rb00.setSingleClickListener {
            // This preset has a fixed lower bound of 18 rather than one derived from a birth year.
            rlAge.values=listOf(18F, (currentYear - 2000).toFloat())
            currentMinAge=18
            currentMaxAge=currentYear - 2000
            tvAge.text="18-${currentYear - 2000}"
        }

        // Reads both thumbs from slider.values, with index 0 the lower and 1 the upper, and
        // truncates them to whole ages with toInt.
        rlAge.addOnChangeListener { slider, value, fromUser ->
            var list=slider.values
            tvAge.text="${list[0].toInt()}-${list[1].toInt()}"
            currentMinAge=list[0].toInt()
            currentMaxAge=list[1].toInt()
        }

        skbDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress is taken as kilometres and becomes the pending distance on every change.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvDistance.text="${progress}km"
                currentDistance=progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // Leaves the widgets as they are and only reports an empty filter before closing.
        tvReset.setSingleClickListener{
            callback.onSuccess(null,null,null,null)
            dismiss()
        }

        // Sends whatever is pending, so values set before opening and never touched are passed
        // back unchanged.
        tvSubmit.setSingleClickListener {
            callback.onSuccess(
                currentDistance,
                currentMinAge,
                currentMaxAge,
                currentGender
            )
            dismiss()
        }
    }

    /**
     * Layout that the popup inflates; the ids looked up in onCreate are expected in it.
     */
    override fun getImplLayoutId(): Int = R.layout.pop_shai


}
