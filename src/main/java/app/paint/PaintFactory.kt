/*
 * Function object that builds a new anti-aliased Paint on every invocation.
 */
package app.paint

import android.graphics.Paint

object PaintFactory : () -> Paint {
    override fun invoke(): Paint = Paint().apply { isAntiAlias = true }
}
