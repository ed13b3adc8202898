package com.fenterio.app

import B3.c_2

import Z3.o_2

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import c3.y_2

import app.call.CallManager
import app.call.ValueLambda

import com.google.firebase.messaging.FirebaseMessaging

import java.util.Locale
import java.util.concurrent.Executors

import l3.i_2

import language.AppLanguage
import language.Translator

import listener.SuccessListener

import q3.b_2
import q3.e_2
import q3.j_2

import s3.s_2
import s3.v_2

import app.startup.AppContainer
import startup.ImageTransition

import t1.a_2

import app.ui3.ThemeSettings

import x4.f_2
import x4.h_2

class MeowApp : Application(), e_2 {

	lateinit var graph: AppContainer

	override fun onCreate() {
		super.onCreate()

		// Progress is set directly to 1 or 0 so it matches the saved state from the start.
		ThemeSettings.lightThemeState.value =
			getSharedPreferences("meow_ui", MODE_PRIVATE).getBoolean("light_theme", false)
		ThemeSettings.lightThemeProgress.k(if (ThemeSettings.lightThemeState.value as Boolean) 1f else 0f)
		ThemeSettings.newYearThemeState.value = false
		ThemeSettings.newYearThemeProgress.k(if (ThemeSettings.isLightTheme()) 1f else 0f)
		// Language is set here, before any Translator.translate call below, so channel names use
		// the chosen language.
		AppLanguage.englishState.value = readSavedAppLanguageIsEnglish()

		val notif = getSystemService(NotificationManager::class.java)
		// Each deletion is guarded on its own, so one failure does not stop the rest or the
		// channel setup.
		listOf("meow_service", "meow_bg").forEach { id ->
			runCatching { notif.deleteNotificationChannel(id) }
		}

		val title = Translator.translate("Сообщения")
		notif.createNotificationChannels(
			listOf(
				NotificationChannel("meow_messages", title, NotificationManager.IMPORTANCE_HIGH).apply {
					description = Translator.translate("Новые сообщения")
				},
				NotificationChannel(
					"meow_messages_quiet",
					Translator.translate("Сообщения без звука"),
					NotificationManager.IMPORTANCE_DEFAULT
				).apply {
					description = Translator.translate("Новые сообщения, когда звук выключен в настройках")
					setSound(null, null)
					enableVibration(false)
				}
			)
		)

		val service = Executors.newSingleThreadExecutor()
		val loader = l3.c_2(this, service)
		val config: u1.e_2 = a_2(loader)
		config.b = true
		u1.i_2.c(config)

		// Graph is built before instance is published and before the Firebase and call setup that
		// follow.
		graph = AppContainer(this)
		instance = this

		// Registers Firebase by hand when no app exists yet, then runs a messaging task and listens for its result
		runCatching {
			val apps = synchronized(f_2.j) {
				ArrayList(f_2.k.values)
			}
			if (apps.isEmpty()) {
				o_2.c("YOUR_FIREBASE_APPLICATION_ID", "ApplicationId must be set.")
				o_2.c("YOUR_FIREBASE_API_KEY", "ApiKey must be set.")
				f_2.f(
					this,
					h_2(
						"YOUR_FIREBASE_APPLICATION_ID",
						"YOUR_FIREBASE_API_KEY", null, null, "YOUR_GCM_SENDER_ID", null, "YOUR_FIREBASE_PROJECT_ID"
					)
				)
			}
			// Locking on the class guards getInstance against concurrent callers.
			val messaging = synchronized(FirebaseMessaging::class.java) {
				FirebaseMessaging.getInstance(f_2.b())
			}
			val completion = p4.h_2()
			messaging.f.execute(A4.i_2(messaging, 16, completion))
			val task = completion.a
			task.b(p4.i_2.a, SuccessListener(ValueLambda(6, this)))
		}
		CallManager.initialize()
	}

	// Keeps the default setup but swaps in the app's transition and an API-dependent decoder
	override fun b(): j_2 {
		val builder = i_2(this)
		val options = builder.d as F3.i_2
		// Only the third option changes, to false; the rest are copied from the defaults.
		builder.d = F3.i_2(options.a, options.b, false, options.d, options.e)
		val decoders = ArrayList<Any>()
		decoders.add(if (Build.VERSION.SDK_INT >= 28) v_2() else s_2())
		builder.c = b_2(
			y_2.e0(ArrayList<Any>()),
			y_2.e0(ArrayList<Any>()),
			y_2.e0(ArrayList<Any>()),
			y_2.e0(ArrayList<Any>()),
			y_2.e0(decoders)
		)
		val transition = ImageTransition.DEFAULT
		val defaults = builder.b as c_2
		builder.b = c_2(
			defaults.a, defaults.b, defaults.c, defaults.d, transition, defaults.f, defaults.g,
			defaults.h, defaults.i, defaults.j, defaults.k, defaults.l, defaults.m, defaults.n, defaults.o
		)
		return builder.b()
	}

	private fun readSavedAppLanguageIsEnglish(): Boolean {
		val prefs = getSharedPreferences("meow_ui", MODE_PRIVATE)
		val systemLanguage = Locale.getDefault().language
		val saved = prefs.getString("lang", null)
		// A saved "lang" always wins. Without one, English is used unless the system language is
		// ru, uk, be or kk. For example, "de" gives English and "kk" does not.
		return if (saved != null) saved == "en" else systemLanguage !in setOf("ru", "uk", "be", "kk")
	}

	companion object {
		@JvmField
		var instance: MeowApp? = null
	}
}
