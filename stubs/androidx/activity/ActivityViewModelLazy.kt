// Stand-in for androidx.activity:activity-ktx (an AAR from Google's Maven repository, not served
// here): `by viewModels()` gives the ViewModel of this activity's store. It is a Kotlin extension
// function, so this stand-in is Kotlin.
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(VM::class.java) }
