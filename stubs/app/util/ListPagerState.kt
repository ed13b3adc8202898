// Stands for Compose foundation's PagerState under an invented name.
package app.util

typealias ListPagerState = androidx.compose.foundation.pager.PagerState
