/*
 * Helpers for Android views: they give a ViewPager2 an adapter that pages through a fixed list of
 * fragments, throttle clicks through the single lastTime shared by every throttled view and by
 * isFastClick, read a color from the theme, and react to the keyboard search key.
 */
package cn.zennelia.base.common

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils

/**
 * View 扩展
 */
fun ViewPager2.initFragment(fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    // Pages are the list's own fragment instances, looked up by position, and the receiver is
    // returned for chaining.
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
    return this
}

fun ViewPager2.initFragment(activity: FragmentActivity, fragments: ArrayList<Fragment>): ViewPager2 {
    // Same adapter as above, but tied to an activity's lifecycle instead of a fragment's.
    adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
    return this
}

fun setNoRepeatClick(views: Array<View>, interval: Long = 400, onClick: (View) -> Unit) {
    // All views share lastTime, so an accepted click on one blocks the others for interval ms.
    for (view in views) view.clickNoRepeat(interval) { onClick(it) }
}

// Shared by all views: time of the last accepted click
var lastTime: Long = 0

fun View.clickNoRepeat(interval: Long = 200, onClick: (View) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Zero means no click yet, so the first click passes; with interval 200, a click at 1150
        // ms after one accepted at 1000 ms is dropped and lastTime stays 1000.
        if (lastTime != 0L && currentTime - lastTime < interval) {
            return@setOnClickListener
        }
        lastTime = currentTime
        onClick(it)
    }
}

fun View.isFastClick(): Boolean {
    val time = System.currentTimeMillis()
    // A false result also stores this time, which throttles clickNoRepeat listeners too.
    if (lastTime != 0L && time - lastTime < 400) {
        LogUtils.i("You click too fast")
        return true
    }
    lastTime = time
    return false
}

fun getThemeColor(context: Context, attr: Int): Int {
    val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attr))
    // -0x50506 is returned when the theme does not resolve attr; the array is recycled afterwards.
    val color = typedArray.getColor(0, -0x50506)
    typedArray.recycle()
    return color
}

inline fun EditText.keyBoardSearch(crossinline onClick: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick()
            // Only the search action is consumed; other actions fall through.
            true
        } else
            false
    }
}
