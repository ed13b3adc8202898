// Stands for Navigation's PopUpToBuilder.
package app.nav

typealias PopUpToBuilder = androidx.navigation.PopUpToBuilder
