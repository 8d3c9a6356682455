/*
 * Animates a view's height open from one pixel to its measured size, or closed from its current
 * height to nothing. expand measures the view at full screen width with unbounded height to find
 * the target, then a ValueAnimator calls applyExpandFrame, which writes each frame's height into
 * the layout params. collapse runs an animator the other way, and applyCollapseFrame hides the
 * view when the value reaches zero. Both do nothing for a null view.
 */
package ui.animation

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

abstract class ViewAnimHelper {
    companion object {
        private fun applyExpandFrame(targetHeight: Int, target: View, va: ValueAnimator) {
            val newHeight = va.animatedValue as Int
            // Below the target the height is fixed to the frame value; on the last frame it
            // switches to WRAP_CONTENT so later content changes can resize the view. With a target
            // of 300, frames up to 299 set explicit heights and 300 sets WRAP_CONTENT.
            if (targetHeight > newHeight) {
                val layoutParams = target.layoutParams
                layoutParams.height = newHeight
                target.layoutParams = layoutParams
            } else {
                val lp = target.layoutParams
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                target.layoutParams = lp
            }
        }

        private fun applyCollapseFrame(target: View, va: ValueAnimator) {
            val newHeight = va.animatedValue as Int
            // At 0 the view is set GONE instead of being given zero height, so its layout params
            // keep the last positive height.
            if (newHeight > 0) {
                val layoutParams = target.layoutParams
                layoutParams.height = newHeight
                target.layoutParams = layoutParams
            } else {
                target.visibility = View.GONE
            }
        }

        fun expand(v: View?) {
            if (v != null) {
                v.visibility = View.VISIBLE

                var lp = v.layoutParams
                // The view starts at one pixel high when made visible, matching the animator's
                // start value.
                lp.height = 1
                v.layoutParams = lp

                v.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        Resources.getSystem().displayMetrics.widthPixels,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val targetHeight = v.measuredHeight
                val animator = ValueAnimator.ofInt(1, targetHeight)
                animator.addUpdateListener { va: ValueAnimator? ->
                    this.applyExpandFrame(
                        targetHeight,
                        v,
                        va!!
                    )
                }

                animator.start()
            }
        }

        fun collapse(v: View?) {
            if (v != null) {
                // Visibility is forced on so the shrink can be seen; applyCollapseFrame sets it to
                // GONE at the end.
                v.visibility = View.VISIBLE

                val animator = ValueAnimator.ofInt(v.height, 0)
                animator.addUpdateListener { va: ValueAnimator? ->
                    this.applyCollapseFrame(
                        v,
                        va!!
                    )
                }

                animator.start()
            }
        }
    }
}
