/*
 * Adds startActivity(Class) shortcuts for activities, fragments and contexts; args is passed as
 * the options Bundle of startActivity, not as Intent extras.
 */
@file:JvmName("ParentActivityKt")

package com.selsalio.user.parent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

fun Activity.startActivity(target: Class<out Activity>, args: Bundle = Bundle()) {
    startActivity(Intent(this, target), args)
}
fun Fragment.startActivity(target: Class<out Activity>, args: Bundle = Bundle()) {
    startActivity(Intent(requireContext(), target), args)
}
fun Context.startActivity(target: Class<out Activity>, args: Bundle = Bundle()) {
    startActivity(Intent(this, target), args)
}
