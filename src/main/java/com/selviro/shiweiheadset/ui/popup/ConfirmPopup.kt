/*
 * Shows a centered confirmation dialog whose title, message, header icons and one or two action
 * buttons are all driven by an Options object. The companion show builds an XPopup around a
 * ConfirmPopup, taking the back-press, outside-touch and destroy-on-dismiss flags from Options.
 * XPopup then runs onCreate, which reads the remaining Options fields once to set texts,
 * visibility, icons and, for the horizontal style, the button constraints. The confirm and cancel
 * buttons first dismiss the popup, then report true or false through allowCallback; the dismiss
 * icon and the right icon close it without calling back.
 */
package com.selviro.shiweiheadset.ui.popup

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cn.zennelia.base.common.clickNoRepeat
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.selviro.shiweiheadset.R
import com.selviro.shiweiheadset.databinding.ConfirmPopupBinding

class ConfirmPopup(
    context: Context,
    private val options: Options,
    private val allowCallback: ((Boolean) -> Unit)? = null,
) : CenterPopupView(context) {

    /**
     * Binds lazily to the view inflated from getImplLayoutId; the first access is in onCreate.
     */
    private val binding by lazy {
        ConfirmPopupBinding.bind(popupImplView)
    }

    /**
     * Leaves a dp_20 margin on each side; on a 1080px-wide screen where dp_20 is 60px, the limit
     * is 1080 - 120 = 960px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.dp_20) * 2
    }

    override fun onCreate() {
        super.onCreate()

        binding.tvTitle.text = options.title
        binding.tvContent.text = options.content
        binding.tvCancel.text = options.cancelText
        binding.tvConfirm.text = options.confirmText

        if (!options.title.isNullOrEmpty()) {
            binding.tvTitle.isVisible = true
            binding.tvTitle.gravity = options.titleGravity
        } else {
            binding.tvTitle.isVisible = false
        }

        // The header row shows if any header element is set; a rightIcon of -1 is non-null, so it
        // still shows the header even though the icon itself is hidden below.
        if ((options.title ?: "").isNotEmpty() || options.showBackIcon || options.rightIcon != null || options.centerIcon != null) {
            binding.rlHeader.isVisible = true
        } else {
            binding.rlHeader.isVisible = false
        }
        binding.tvConfirm.isVisible = !options.confirmText.isNullOrEmpty()
        if (!options.content.isNullOrEmpty()) {
            binding.tvContent.isVisible = true
            binding.tvContent.gravity = options.contentGravity
        } else {
            binding.tvContent.isVisible = false
        }
        // Invisible rather than gone, so the dismiss icon's space stays in the header.
        binding.ivDismiss.isInvisible = !options.showBackIcon


        // Cancel appears only when both showCancel is true and cancelText is non-empty; the
        // horizontal layout below repeats this test to decide whether confirm shares the row.
        if (options.showCancel && !options.cancelText.isNullOrEmpty()) {
            binding.tvCancel.isVisible = true
            binding.tvCancel.clickNoRepeat {
                dismiss()
                allowCallback?.invoke(false)
            }
        } else {
            binding.tvCancel.isVisible = false
        }

        // Both null and -1 mean no right icon; the view is made invisible so the header keeps its
        // layout.
        if (options.rightIcon != null && options.rightIcon != -1) {
            binding.ivRightIcon.setImageResource(options.rightIcon!!)
            binding.ivRightIcon.isVisible = true
            binding.ivRightIcon.clickNoRepeat {
                if (options.rightIconShouldDismissWhenClick == true) {
                    dismiss()
                }
            }
        } else {
            binding.ivRightIcon.isInvisible = true
        }
        if (options.centerIcon != null && options.centerIcon != -1) {
            binding.ivCenterLogo.setImageResource(options.centerIcon!!)
            binding.ivCenterLogo.isVisible = true
        } else {
            binding.ivCenterLogo.isInvisible = true
        }

        // With neither a back icon nor a right icon, both header side views collapse fully (gone)
        // instead of only being hidden.
        if (!options.showBackIcon && options.rightIcon == null) {
            binding.ivDismiss.isGone = true
            binding.ivRightIcon.isGone = true
        }
        // A null or unknown actionStyle takes neither branch and keeps the button layout from the
        // XML file.
        if (options.actionStyle == ACTION_STYLE_VERTICAL) {
            val layoutParams = binding.tvCancel.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        } else if (options.actionStyle == ACTION_STYLE_HORIZONTAL) {
            val layoutParams = binding.tvConfirm.layoutParams as ConstraintLayout.LayoutParams
            // Constraints from the inflated layout would otherwise remain and combine with the
            // ones set below.
            clearDefaultParams(layoutParams)
            // 是否显示取消按钮
            if (options.showCancel && !options.cancelText.isNullOrEmpty()) {
                // Confirm starts after spaceVertical while cancel ends before it, so the two
                // buttons split the row around that spacer.
                layoutParams.startToEnd = binding.spaceVertical.id
            } else {
                // With no cancel button, confirm spans the full row.
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // Assigning the params back makes the view request a new layout with the changed
            // constraints.
            binding.tvConfirm.layoutParams = layoutParams

            val cancelParams = binding.tvCancel.layoutParams as ConstraintLayout.LayoutParams
            clearDefaultParams(cancelParams)
            cancelParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            cancelParams.endToStart = binding.spaceVertical.id
            cancelParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            cancelParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding.tvCancel.layoutParams = cancelParams
            binding.tvCancel.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.confirm_popup_confirm_color))
            binding.tvConfirm.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    "#FF707070"
                )
            )
            binding.tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        // Set whatever the visibility, so a hidden confirm button still carries its listener.
        binding.tvConfirm.clickNoRepeat {
            dismiss()
            allowCallback?.invoke(true)
        }
        binding.ivDismiss.clickNoRepeat {
            dismiss()
        }

    }

    /**
     * Resets all eight edge constraints to UNSET, so only the constraints assigned afterwards take
     * effect.
     */
    private fun clearDefaultParams(params: ConstraintLayout.LayoutParams) {
        params.startToStart = ConstraintLayout.LayoutParams.UNSET
        params.startToEnd = ConstraintLayout.LayoutParams.UNSET
        params.endToStart = ConstraintLayout.LayoutParams.UNSET
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Mutable settings with chainable setters that each return the same instance; onCreate and the
     * companion show read it, and nothing here copies it.
     */
    class Options(
        var title: String? = "",
        var content: String? = "",
        var cancelText: String? = "",
        var confirmText: String? = "",
    ) {

        @DrawableRes
        var centerIcon: Int? = null

        @DrawableRes
        var rightIcon: Int? = null
        var showBackIcon: Boolean = false
        /**
         * Of these three nullable flags, only isDestroyOnDismiss gets a fallback (true) in show;
         * the other two go to the builder as they are.
         */
        var dismissOnTouchOutside: Boolean? = true
        var dismissOnBackPressed: Boolean? = true
        var isDestroyOnDismiss: Boolean? = true
        var showCancel: Boolean = true

        var contentGravity: Int = Gravity.CENTER
        var titleGravity: Int = Gravity.CENTER
        /**
         * Read only by the right icon's click handler; true makes that click dismiss the popup
         * without any callback.
         */
        var rightIconShouldDismissWhenClick: Boolean? = false

        /**
         * Compared against ACTION_STYLE_VERTICAL (0) and ACTION_STYLE_HORIZONTAL (1) in onCreate.
         */
        var actionStyle: Int? = ACTION_STYLE_VERTICAL
        fun setTitle(title: String?): Options {
            this.title = title
            return this
        }

        fun setContent(title: String?): Options {
            this.content = title
            return this
        }

        fun setConfirmText(confirmText: String?): Options {
            this.confirmText = confirmText
            return this
        }

        fun setCancelText(cancelText: String?): Options {
            this.cancelText = cancelText
            return this
        }

        fun showCancelButton(showCancel: Boolean): Options {
            this.showCancel = showCancel
            return this
        }

        fun showBackIcon(showBackIcon: Boolean): Options {
            this.showBackIcon = showBackIcon
            return this
        }

        fun setCenterIcon(@DrawableRes centerIcon: Int): Options {
            this.centerIcon = centerIcon
            return this
        }

        /**
         * Sets the icon together with its dismiss-on-click flag; leaving the flag out resets it to
         * false.
         */
        fun setRightIcon(@DrawableRes rightIcon: Int, rightIconShouldDismissWhenClick: Boolean = false): Options {
            this.rightIcon = rightIcon
            this.rightIconShouldDismissWhenClick = rightIconShouldDismissWhenClick
            return this
        }

        fun dismissOnTouchOutside(dismissOnTouchOutside: Boolean): Options {
            this.dismissOnTouchOutside = dismissOnTouchOutside
            return this
        }

        fun dismissOnBackPressed(dismissOnBackPressed: Boolean): Options {
            this.dismissOnBackPressed = dismissOnBackPressed
            return this
        }

        fun isDestroyOnDismiss(isDestroyOnDismiss: Boolean): Options {
            this.isDestroyOnDismiss = isDestroyOnDismiss
            return this
        }

        fun setContentGravity(contentGravity: Int): Options {
            this.contentGravity = contentGravity
            return this
        }

        fun setTitleGravity(titleGravity: Int): Options {
            this.titleGravity = titleGravity
            return this
        }

        fun setActionStyle(actionStyle: Int): Options {
            this.actionStyle = actionStyle
            return this
        }
    }

    override fun getImplLayoutId(): Int = R.layout.confirm_popup

    companion object {

        @JvmStatic
        fun show(context: Context, options: Options, allowCallback: ((Boolean) -> Unit)? = null): ConfirmPopup {
            // View mode with no automatic soft input; the cast holds because show returns the
            // ConfirmPopup given to asCustom.
            return XPopup.Builder(context).isDestroyOnDismiss(options.isDestroyOnDismiss ?: true)
                .dismissOnBackPressed(options.dismissOnBackPressed).dismissOnTouchOutside(options.dismissOnTouchOutside)
                .autoOpenSoftInput(false).isViewMode(true).asCustom(
                    ConfirmPopup(
                        context, options, allowCallback
                    )
                ).show() as ConfirmPopup
        }

        const val ACTION_STYLE_HORIZONTAL = 1
        const val ACTION_STYLE_VERTICAL = 0
    }

}
