/*
 * Declares an empty ViewModel with no fields or behavior of its own.
 */
package com.quavorio.ota.vm

import androidx.lifecycle.ViewModel

class FirmwareUpdateVM : ViewModel() {}
