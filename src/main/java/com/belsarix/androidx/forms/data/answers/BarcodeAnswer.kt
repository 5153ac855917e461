package com.belsarix.androidx.forms.data.answers

import arrow.core.Option

/**
 * Scalar answer holding a scanned or typed barcode.
 */
interface BarcodeAnswer : ScalarVariableAnswer<BarcodeAnswer, String> {
    var barcodeValue: Option<Barcode>

    /**
     * The text a barcode holds and, when it was scanned, the name of its format.
     */
    data class Barcode(val rawValue: String?, val format: String?)
}
