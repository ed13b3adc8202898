/*
 * Sets up process-wide state when the application starts. It restores the theme and language
 * choices from the meow_ui preferences, recreates the notification channels and starts emoji font
 * loading. It then builds the AppContainer kept in graph, registers with Firebase messaging and
 * initialises CallManager. graph and instance are assigned before the Firebase step. That step
 * runs inside runCatching, so any failure there is swallowed and CallManager.initialize still
 * runs.
 */
package com.fenterio.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import app.call.CallManager
import app.call.ValueLambda

import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Locale
import java.util.concurrent.Executors

import language.AppLanguage
import language.Translator

import listener.SuccessListener

import q3.e_2

import app.startup.AppContainer
import startup.ImageTransition

import app.ui3.ThemeSettings

class MeowApp : Application(), e_2 {

	lateinit var graph: AppContainer

	override fun onCreate() {
		super.onCreate()

		ThemeSettings.lightThemeState.value =
			getSharedPreferences("meow_ui", MODE_PRIVATE).getBoolean("light_theme", false)
		// light_theme defaults to false, so a fresh install passes 0f.
		ThemeSettings.lightThemeProgress.k(if (ThemeSettings.lightThemeState.value as Boolean) 1f else 0f)
		ThemeSettings.newYearThemeState.value = false
		ThemeSettings.newYearThemeProgress.k(if (ThemeSettings.isNewYearTheme) 1f else 0f)
		AppLanguage.englishState.value = readSavedAppLanguageIsEnglish()

		val notif = getSystemService(NotificationManager::class.java) as NotificationManager
		// Each deletion runs in its own runCatching, so a failure on one id doesn't stop the
		// other.
		listOf("meow_service", "meow_bg").forEach { id ->
			runCatching { notif.deleteNotificationChannel(id) }
		}

		val title = Translator.translate("Сообщения")
		// The quiet channel differs from meow_messages by default importance, no sound and no
		// vibration.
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
		// When create returns null, EmojiCompat.init is skipped. Otherwise fonts load on the
		// single-thread executor, and setReplaceAll(true) makes every emoji use the compat font.
		val config = DefaultEmojiCompatConfig.create(this) as FontRequestEmojiCompatConfig?
		config?.setLoadingExecutor(service)?.setReplaceAll(true)
		config?.let { EmojiCompat.init(it) }

		graph = AppContainer(this)
		instance = this

		// Registers Firebase by hand when no app exists yet, then runs a messaging task and listens for its result
		runCatching {
			val apps = FirebaseApp.getApps(this)
			// Initialises by hand only when no FirebaseApp exists yet, so an existing one is
			// reused.
			if (apps.isEmpty()) {
				FirebaseApp.initializeApp(
					this,
					FirebaseOptions.Builder()
						.setApplicationId("YOUR_FIREBASE_APPLICATION_ID")
						.setApiKey("YOUR_FIREBASE_API_KEY")
						.setGcmSenderId("YOUR_GCM_SENDER_ID")
						.setProjectId("YOUR_FIREBASE_PROJECT_ID")
						.build()
				)
			}
			val messaging = FirebaseMessaging.getInstance()
			messaging.token.addOnSuccessListener(SuccessListener(ValueLambda(6, this)))
		}
		CallManager.initialize()
	}

	// Keeps the default setup but swaps in the app's transition and an API-dependent decoder
	override fun b(): ImageLoader {
		// Only respectCacheHeaders changes, to false; the rest keeps the defaults.
		return ImageLoader.Builder(this)
			.respectCacheHeaders(false)
			.components { add(if (Build.VERSION.SDK_INT >= 28) ImageDecoderDecoder.Factory() else GifDecoder.Factory()) }
			.transitionFactory(ImageTransition.DEFAULT)
			.build()
	}

	private fun readSavedAppLanguageIsEnglish(): Boolean {
		val prefs = getSharedPreferences("meow_ui", MODE_PRIVATE)
		val systemLanguage = Locale.getDefault().language
		val saved = prefs.getString("lang", null)
		// A saved lang wins. Otherwise the result is English unless the system language is ru, uk,
		// be or kk. For example, with nothing saved, system de gives true and uk gives false,
		// while a saved ru gives false regardless.
		return if (saved != null) saved == "en" else systemLanguage !in setOf("ru", "uk", "be", "kk")
	}

	companion object {
		@JvmField
		var instance: MeowApp? = null
	}
}
