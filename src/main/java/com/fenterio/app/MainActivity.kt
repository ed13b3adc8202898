/*
 * Hosts the Compose content and turns incoming intent links into short prefixed codes held in
 * deepLink. onCreate reads the launch intent, starts two coroutines in lifecycleScope and sets the
 * content from ScreenContent. onNewIntent replaces the code only when the new intent yields one.
 * onResume and onPause set Preconditions.isInForeground, so it is true only while the activity is
 * resumed.
 */
package com.fenterio.app

import androidx.compose.runtime.structuralEqualityPolicy
import N.d_2

import androidx.activity.enableEdgeToEdge
import app.vector.VectorConfig


import kotlinx.coroutines.launch

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import androidx.activity.ComponentActivity

import androidx.activity.compose.setContent

import foreground.Preconditions

import g.a_2

import app.splash.SplashHierarchySetup

import app.startup.LifecycleStateCollector
import app.startup.NotificationPermissionRequest
import app.startup.ScreenContent
import androidx.compose.runtime.MutableState
import androidx.activity.result.ActivityResultLauncher

class MainActivity : ComponentActivity() {

	val deepLink: MutableState<String?> = d_2.P(null, structuralEqualityPolicy<Any?>())

	val launcher: ActivityResultLauncher<String> = registerForActivityResult(c2.a_2(1), a_2(4))

	override fun onCreate(savedInstanceState: Bundle?) {
		if (Build.VERSION.SDK_INT >= 31) {
			SplashHierarchySetup(this).configure()
		} else {
			VectorConfig(18, this).configure()
		}
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)

		deepLink.value = extractDeepLink(intent)

		// The cast succeeds only when the application class is MeowApp, whose onCreate assigns
		// graph before any activity is created.
		val graph = (application as MeowApp).graph

		lifecycleScope.launch { NotificationPermissionRequest(graph, this@MainActivity).run(this) }

		lifecycleScope.launch { LifecycleStateCollector(graph, this@MainActivity).run(this) }

		val content = ScreenContent(graph, this, 1)
		setContent { content.render() }
	}

	override fun onResume() {
		super.onResume()
		Preconditions.isInForeground = true
	}

	override fun onPause() {
		Preconditions.isInForeground = false
		super.onPause()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		setIntent(intent)
		// An intent with no link, or an unrecognised one, leaves the previous code in place.
		extractDeepLink(intent)?.let {
			deepLink.value = it
		}
	}

	companion object {
		@JvmStatic
		fun extractDeepLink(intent: Intent?): String? {
			val uri = intent?.data ?: return null
			val path = (uri.pathSegments ?: return null)
				.filter { !it.isBlank() }

			return when {
				uri.scheme == "fenterio" && uri.host == "join" ->
					path.lastOrNull()?.let { "j:$it" }

				uri.scheme == "fenterio" && uri.host == "channel" ->
					path.lastOrNull()?.let { "h:$it" }

				path.firstOrNull() == "channel" ->
					path.getOrNull(1)?.let { "h:$it" }

				path.firstOrNull() == "bot" ->
					path.getOrNull(1)?.let { "c:$it" }

				uri.scheme == "fenterio" ->
					path.lastOrNull()?.let { "c:$it" }

				path.firstOrNull() == "join" ->
					path.getOrNull(1)?.let { "j:$it" }

				else -> {
					val first = path.firstOrNull() ?: return null

					val reserved = setOf(
						"assets", "avatar", "profile", ".well-known",
						"chats", "messages", "search", "link",
						"download", "media", "upload"
					)

					// Any first segment outside this set becomes a p: code. For example, /alice
					// gives p:alice, while /media/1 gives null.
					if (first in reserved) {
						null
					} else {
						"p:$first"
					}
				}
			}
		}
	}
}
