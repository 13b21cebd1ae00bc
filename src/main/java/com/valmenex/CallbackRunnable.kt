package com.valmenex

import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.helper.widget.Carousel
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import app.galtarex.topgames.dailyrewards.Activity.XX_SplashScreen_Activity

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.gson.JsonObject
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity

import io.adjump.offerwall.AdJump
import io.adjump.offerwall.apiServices.RetrofitInstance
import io.adjump.offerwall.ui.adJumpMainActivity

import java.util.ArrayList

import kotlinx.coroutines.Job

import net.youmi.overseas.android.mvp.model.TranslateEntity

import ym_if.ym_if.ym_if.ym_if.ym_float.ym_double.ym_boolean
import ym_if.ym_if.ym_if.ym_if.ym_float.ym_int.ym_float
import ym_if.ym_if.ym_if.ym_if.ym_int.ym_else.ym_public

// Runs one of several single-argument actions, selected by type.
class CallbackRunnable : Runnable {
    /**
     * Each instance holds one action picked by type and applied to a single target. Casting is
     * deferred to run(), so a wrong target type fails only when the runnable executes.
     */
    val target: Any?
    val type: Int

    /**
     * The parameter order is target then type. This is the reverse of the dispatcher that takes
     * two arguments, so call sites must not be swapped between them.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    override fun run() {
        `run`(target, type)
    }

    private fun `run`(entity: Any?, type: Int) {
        // Every listed branch returns. Type 14, any value above 21 and negative values all fall
        // through to the translation save below, so their target must be a TranslateEntity.
        when (type) {
            0 -> {
                Carousel.a(entity as Carousel?)
                return
            }
            1 -> {
                DefaultSpecialEffectsController.g(entity as ArrayList<*>?)
                return
            }
            2 -> {
                Fragment.v(entity as Fragment?)
                return
            }
            3 -> {
                ProcessLifecycleOwner.a(entity as ProcessLifecycleOwner?)
                return
            }
            4 -> {
                InvalidationTracker.a(entity as InvalidationTracker?)
                return
            }
            5 -> {
                CoroutineWorker.a(entity as CoroutineWorker?)
                return
            }
            6 -> {
                ConstraintTrackingWorker.c(entity as ConstraintTrackingWorker?)
                return
            }
            7 -> {
                ConstraintTrackingWorker.a(entity as Job?)
                return
            }
            8 -> {
                val zero_FLAG = XX_SplashScreen_Activity.ZERO_FLAG
                (entity as XX_SplashScreen_Activity).startNextScreen()
                return
            }
            9 -> {
                com.applovin.exoplayer2.a.a_2.b0(entity as com.applovin.exoplayer2.a.a_2?)
                return
            }
            10 -> {
                com.applovin.exoplayer2.m.a.i.a(entity as com.applovin.exoplayer2.m.a.i?)
                return
            }
            11 -> {
                com.applovin.exoplayer2.ui.d.a(entity as com.applovin.exoplayer2.ui.d?)
                return
            }
            12 -> {
                val initializer = entity as WorkInitializer
                // The initializer is not acted on here. It is wrapped in a new task tagged 12 and
                // handed to its own d, so the actual work runs wherever d executes it.
                val task = IndexedTask(initializer, 12)
                initializer.d.c(task)
                return
            }
            13 -> {
                CarouselLayoutManager.k(entity as CarouselLayoutManager?)
                return
            }
            15 -> {
                (entity as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
                return
            }
            16 -> {
                ForegroundNotifier.a(entity as ForegroundNotifier?)
                return
            }
            17 -> {
                FirebaseInstallations.b(entity as FirebaseInstallations?)
                return
            }
            18 -> {
                AppStartTrace.a(entity as AppStartTrace?)
                return
            }
            19 -> {
                val activity = entity as OfferWallActivity
                val ignored = OfferWallActivity.n
                val presentationLayer = activity.f.value as View
                // Scale is reset to 1.0 on both axes before the flags change, so the layer is
                // shown at full size whatever scale it had before.
                presentationLayer.setScaleX(1.0f)
                presentationLayer.setScaleY(1.0f)
                activity.h_3 = true
                // The progress bar is made visible only while i is false. When i is true its
                // visibility is left untouched.
                if (!activity.i) {
                    (activity.g.value as ProgressBar).setVisibility(View.VISIBLE)
                }
                // H runs last, after h_3 is set and the bar is updated, so it observes the new
                // state.
                activity.H()
                return
            }
            20 -> {
                val adJump = entity as AdJump
                // Any exception while building the request or enqueueing it is swallowed. A failed
                // init therefore produces no error here, and success or failure of the request
                // itself is reported only to SdkInitCallback.
                try {
                    // Five identifiers are sent as string properties. With Gson, a null field is
                    // stored as a JSON null rather than being omitted.
                    val gson = JsonObject()
                    gson.addProperty("appId", adJump.c)
                    gson.addProperty("userId", adJump.d)
                    gson.addProperty("accountId", adJump.b)
                    gson.addProperty("gaId", adJump.e)
                    gson.addProperty("deviceId", adJump.f)
                    RetrofitInstance.b().sdkInit(gson)
                        .enqueue(AdJumpCallbacks.SdkInitCallback())
                } catch (ignored: Exception) {
                }
                return
            }
            21 -> {
                (entity as adJumpMainActivity.WebAppInterface).`this$0`.e.show()
                return
            }
        }
        // This cast sits outside the try, so a wrong entity type propagates as a
        // ClassCastException instead of being logged below.
        val translateEntity = entity as TranslateEntity
        val instance = ym_public.b
        try {
            Log.i("youmiOffersWall", "Save translate : ")
            // Records are keyed by locale. An existing entry is updated in place and a new one is
            // created only when none exists, so each locale keeps at most one stored record.
            val existing: ym_float? = ym_boolean.b(translateEntity.getLocale())
            if (existing != null) {
                // Locale and md5 are rewritten along with every string, so the stored md5 always
                // matches the strings just saved.
                existing.a = translateEntity.getLocale()
                existing.b = translateEntity.getMd5()
                existing.c = translateEntity.getLang().getEarn()
                existing.d = translateEntity.getLang().getPoints()
                existing.e = translateEntity.getLang().getTask()
                existing.f = translateEntity.getLang().getRecord()
                existing.g = translateEntity.getLang().getCustomerService()
                existing.h = translateEntity.getLang().getUserAgreement()
                existing.i = translateEntity.getLang().getUserId()
                existing.j = translateEntity.getLang().getOngoing()
                existing.k = translateEntity.getLang().getRewarded()
                existing.l = translateEntity.getLang().getDetail()
                existing.m = translateEntity.getLang().getWhatToDo()
                existing.n = translateEntity.getLang().getLastClick()
                existing.o = translateEntity.getLang().getShowRewardsWithin3Months()
                existing.p = translateEntity.getLang().getOnlyTaskOpenedWithin7DaysWillBeDisplayed()
                existing.q = translateEntity.getLang().getAccessDenied()
                existing.r = translateEntity.getLang().getTurnOffVpnProxy()
                existing.s = translateEntity.getLang().getOk()
                existing.t = translateEntity.getLang().getClickAnyTask()
                existing.u = translateEntity.getLang().getCompleteTheTaskAccordingToTheInstructions()
                existing.v = translateEntity.getLang().getObtainTheRewards()
                existing.w = translateEntity.getLang().getClickHereToQuicklyOpenATask()
                existing.x = translateEntity.getLang().getContinueTasks()
                existing.y = translateEntity.getLang().getPleaseClickToContinue()
                existing.z = translateEntity.getLang().getNotRecommendingInOneDay()
                existing.A = translateEntity.getLang().getConfirm()
                // Updates go through a, while new records go through c.
                ym_boolean.a(existing)
                return
            }
            // The field mapping here must stay identical to the update branch above. Otherwise a
            // record would hold different data depending on whether it was new.
            val newTranslate = ym_float()
            newTranslate.a = translateEntity.getLocale()
            newTranslate.b = translateEntity.getMd5()
            newTranslate.c = translateEntity.getLang().getEarn()
            newTranslate.d = translateEntity.getLang().getPoints()
            newTranslate.e = translateEntity.getLang().getTask()
            newTranslate.f = translateEntity.getLang().getRecord()
            newTranslate.g = translateEntity.getLang().getCustomerService()
            newTranslate.h = translateEntity.getLang().getUserAgreement()
            newTranslate.i = translateEntity.getLang().getUserId()
            newTranslate.j = translateEntity.getLang().getOngoing()
            newTranslate.k = translateEntity.getLang().getRewarded()
            newTranslate.l = translateEntity.getLang().getDetail()
            newTranslate.m = translateEntity.getLang().getWhatToDo()
            newTranslate.n = translateEntity.getLang().getLastClick()
            newTranslate.o = translateEntity.getLang().getShowRewardsWithin3Months()
            newTranslate.p = translateEntity.getLang().getOnlyTaskOpenedWithin7DaysWillBeDisplayed()
            newTranslate.q = translateEntity.getLang().getAccessDenied()
            newTranslate.r = translateEntity.getLang().getTurnOffVpnProxy()
            newTranslate.s = translateEntity.getLang().getOk()
            newTranslate.t = translateEntity.getLang().getClickAnyTask()
            newTranslate.u = translateEntity.getLang().getCompleteTheTaskAccordingToTheInstructions()
            newTranslate.v = translateEntity.getLang().getObtainTheRewards()
            newTranslate.w = translateEntity.getLang().getClickHereToQuicklyOpenATask()
            newTranslate.x = translateEntity.getLang().getContinueTasks()
            newTranslate.y = translateEntity.getLang().getPleaseClickToContinue()
            newTranslate.z = translateEntity.getLang().getNotRecommendingInOneDay()
            newTranslate.A = translateEntity.getLang().getConfirm()
            ym_boolean.c(newTranslate)
        } catch (e: java.lang.Exception) {
            // Any failure in the lookup, the mapping or the write is logged with the locale and
            // md5 and not rethrown. The store is then left as it was before the failing call.
            Log.e(
                "youmiOffersWall",
                "Save translate throw exception: " + translateEntity.getLocale() + ", " + translateEntity.getMd5(),
                e
            )
        }
    }
}
