/*
 * Stores a target and an integer code so that a later run call invokes one method on that target,
 * chosen by the code.
 */
package com.valmenex

import app.galtarex.topgames.dailyrewards.Activity.XX_SplashScreen_Activity
import com.google.android.material.motion.MaterialBackOrchestrator

// Runs one of several single-argument actions, selected by type.
class CallbackRunnable : Runnable {
    val target: Any?
    val type: Int

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    override fun run() {
        `run`(target, type)
    }

    private fun `run`(entity: Any?, type: Int) {
        // Codes other than 8 and 15 do nothing.
        when (type) {
            // A target of another type makes the cast throw ClassCastException.
            8 -> {
                (entity as XX_SplashScreen_Activity).startNextScreen()
                return
            }
            15 -> {
                (entity as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
                return
            }
        }
    }
}
