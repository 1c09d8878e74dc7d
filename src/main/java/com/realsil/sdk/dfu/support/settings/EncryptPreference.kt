/*
 * A dialog-backed preference that persists a key as one hex string and edits it as 32 text fields,
 * one per byte. onSetInitialValue passes the persisted or default string to setKeyHex, which
 * stores it in keyHex, persists it and notifies dependents and listeners. onCreateDialogView
 * inflates the layout, binds the fields, and fills them only when keyHex parses to at least 32
 * bytes. onDialogClosed joins the field texts in order from 0 to 31 and, if the change listener
 * accepts, sends the result back through setKeyHex. The field references are assigned only in
 * onCreateDialogView, so onDialogClosed depends on that method having run first.
 */
package com.realsil.sdk.dfu.support.settings

import android.content.Context
import android.preference.DialogPreference
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import com.realsil.sdk.dfu.support.R

import app.core.AppLog

class EncryptPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs) {
    /**
     * Field references for byte positions 0 to 31 of the key, in the order they are filled and
     * read back; each stays null until onCreateDialogView binds it.
     */
    private var key0Field: EditText? = null
    private var key1Field: EditText? = null
    private var key2Field: EditText? = null
    private var key3Field: EditText? = null
    private var key4Field: EditText? = null
    private var key5Field: EditText? = null
    private var key6Field: EditText? = null
    private var key7Field: EditText? = null
    private var key8Field: EditText? = null
    private var key9Field: EditText? = null
    private var key10Field: EditText? = null
    private var key11Field: EditText? = null
    private var key12Field: EditText? = null
    private var key13Field: EditText? = null
    private var key14Field: EditText? = null
    private var key15Field: EditText? = null
    private var key16Field: EditText? = null
    private var key17Field: EditText? = null
    private var key18Field: EditText? = null
    private var key19Field: EditText? = null
    private var key20Field: EditText? = null
    private var key21Field: EditText? = null
    private var key22Field: EditText? = null
    private var key23Field: EditText? = null
    private var key24Field: EditText? = null
    private var key25Field: EditText? = null
    private var key26Field: EditText? = null
    private var key27Field: EditText? = null
    private var key28Field: EditText? = null
    private var key29Field: EditText? = null
    private var key30Field: EditText? = null
    private var key31Field: EditText? = null
    /**
     * The in-memory copy of the persisted hex string; it is null until setKeyHex first runs and
     * may stay null if null is passed in.
     */
    private var keyHex: String? = null
    /**
     * Starts false so that the first setKeyHex call persists its value even when it equals the
     * current keyHex, for example null on both sides.
     */
    private var hasKey: Boolean = false

    /**
     * Stores and persists a new hex string; callers pass strings from the stored value, the
     * default or the joined dialog fields, none of which are validated here.
     */
    fun setKeyHex(keyHex: String?) {
        // TextUtils.equals treats two nulls as equal, so setting null while keyHex is null counts
        // as unchanged.
        val changed = !TextUtils.equals(keyHex, this.keyHex)
        if (changed || !this.hasKey) {
            this.keyHex = keyHex
            this.hasKey = true
            persistString(keyHex)
            // Dependents and the preference UI are notified only on a real change, so the first
            // persist of an unchanged value is silent.
            if (changed) {
                notifyDependencyChange(shouldDisableDependents())
                notifyChanged()
            }
        }
    }

    /**
     * Builds the editor view, binds all 32 fields, and pre-fills them from keyHex when it decodes
     * to enough bytes.
     */
    public override fun onCreateDialogView(): View? {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.settings_aes_key, null)
        this.key0Field = view.findViewById(R.id.key0)
        this.key1Field = view.findViewById(R.id.key1)
        this.key2Field = view.findViewById(R.id.key2)
        this.key3Field = view.findViewById(R.id.key3)
        this.key4Field = view.findViewById(R.id.key4)
        this.key5Field = view.findViewById(R.id.key5)
        this.key6Field = view.findViewById(R.id.key6)
        this.key7Field = view.findViewById(R.id.key7)
        this.key8Field = view.findViewById(R.id.key8)
        this.key9Field = view.findViewById(R.id.key9)
        this.key10Field = view.findViewById(R.id.key10)
        this.key11Field = view.findViewById(R.id.key11)
        this.key12Field = view.findViewById(R.id.key12)
        this.key13Field = view.findViewById(R.id.key13)
        this.key14Field = view.findViewById(R.id.key14)
        this.key15Field = view.findViewById(R.id.key15)
        this.key16Field = view.findViewById(R.id.key16)
        this.key17Field = view.findViewById(R.id.key17)
        this.key18Field = view.findViewById(R.id.key18)
        this.key19Field = view.findViewById(R.id.key19)
        this.key20Field = view.findViewById(R.id.key20)
        this.key21Field = view.findViewById(R.id.key21)
        this.key22Field = view.findViewById(R.id.key22)
        this.key23Field = view.findViewById(R.id.key23)
        this.key24Field = view.findViewById(R.id.key24)
        this.key25Field = view.findViewById(R.id.key25)
        this.key26Field = view.findViewById(R.id.key26)
        this.key27Field = view.findViewById(R.id.key27)
        this.key28Field = view.findViewById(R.id.key28)
        this.key29Field = view.findViewById(R.id.key29)
        this.key30Field = view.findViewById(R.id.key30)
        this.key31Field = view.findViewById(R.id.key31)
        // A null keyHex becomes an empty string, which skips the parse and leaves byteValues null.
        val showValue = keyHex ?: ""
        var byteValues: ByteArray? = null
        // Parse the stored hex string into bytes; an odd length or a non-hex character yields null
        try {

            if (!showValue.isNullOrEmpty()) {
                val length = showValue.length
                // Uppercasing lets lowercase input pass the check below, so "1a" is read the same
                // as "1A".
                val value = showValue.uppercase()
                val valueChars = value.toCharArray()

                // Accepts only even, non-zero lengths, because each byte needs exactly two hex
                // digits.
                if (length > 0 && length % 2 != 1) {
                    var isHexString = true
                    for (c in valueChars) {
                        if ((c in '0'..'9') || (c in 'A'..'F')) {
                            continue
                        } else {
                            isHexString = false
                            break
                        }
                    }

                    if (isHexString) {
                        // Each pair of digits becomes one byte: "1A" gives 1 shl 4 = 16, plus 10,
                        // which is 26; "FF" gives 255, which toByte stores as -1.
                        byteValues = ByteArray(length / 2)
                        for (i in 0 until length step 2) {
                            byteValues[i / 2] =
                                ((Character.digit(value[i], 16) shl 4) + Character.digit(
                                    value[i + 1],
                                    16
                                ))
                                    .toByte()
                        }
                    } else {
                        byteValues = null
                    }
                } else {
                    byteValues = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            byteValues = null
        }

        // Fewer than 32 bytes leaves every field as the layout defines it; more than 32 fills the
        // fields from the first 32 and ignores the rest.
        if ((byteValues == null) || (byteValues.size < 32)) {
            AppLog.warn("KEY lenght invalid")
        } else {
            AppLog.debug("getDfuAesKey")
            // String.format with a Byte argument and %X prints the unsigned value, so a stored -1
            // shows as "FF" and 10 shows as "0A".
            this.key0Field!!.setText(String.format("%02X", byteValues[0]))
            this.key1Field!!.setText(String.format("%02X", byteValues[1]))
            this.key2Field!!.setText(String.format("%02X", byteValues[2]))
            this.key3Field!!.setText(String.format("%02X", byteValues[3]))
            this.key4Field!!.setText(String.format("%02X", byteValues[4]))
            this.key5Field!!.setText(String.format("%02X", byteValues[5]))
            this.key6Field!!.setText(String.format("%02X", byteValues[6]))
            this.key7Field!!.setText(String.format("%02X", byteValues[7]))
            this.key8Field!!.setText(String.format("%02X", byteValues[8]))
            this.key9Field!!.setText(String.format("%02X", byteValues[9]))
            this.key10Field!!.setText(String.format("%02X", byteValues[10]))
            this.key11Field!!.setText(String.format("%02X", byteValues[11]))
            this.key12Field!!.setText(String.format("%02X", byteValues[12]))
            this.key13Field!!.setText(String.format("%02X", byteValues[13]))
            this.key14Field!!.setText(String.format("%02X", byteValues[14]))
            this.key15Field!!.setText(String.format("%02X", byteValues[15]))

            this.key16Field!!.setText(String.format("%02X", byteValues[16]))
            this.key17Field!!.setText(String.format("%02X", byteValues[17]))
            this.key18Field!!.setText(String.format("%02X", byteValues[18]))
            this.key19Field!!.setText(String.format("%02X", byteValues[19]))
            this.key20Field!!.setText(String.format("%02X", byteValues[20]))
            this.key21Field!!.setText(String.format("%02X", byteValues[21]))
            this.key22Field!!.setText(String.format("%02X", byteValues[22]))
            this.key23Field!!.setText(String.format("%02X", byteValues[23]))
            this.key24Field!!.setText(String.format("%02X", byteValues[24]))
            this.key25Field!!.setText(String.format("%02X", byteValues[25]))
            this.key26Field!!.setText(String.format("%02X", byteValues[26]))
            this.key27Field!!.setText(String.format("%02X", byteValues[27]))
            this.key28Field!!.setText(String.format("%02X", byteValues[28]))
            this.key29Field!!.setText(String.format("%02X", byteValues[29]))
            this.key30Field!!.setText(String.format("%02X", byteValues[30]))
            this.key31Field!!.setText(String.format("%02X", byteValues[31]))
        }
        // Puts focus on the first field with the caret after its text, so typing continues at the
        // end of what is already there.
        this.key0Field!!.requestFocus()
        this.key0Field!!.setSelection(this.key0Field!!.text.length)
        return view
    }

    /**
     * On a positive result, rebuilds the key string from the dialog fields and saves it only if
     * the change listener allows it.
     */
    public override fun onDialogClosed(positiveResult: Boolean) {
        AppLog.debug("onSetInitialValue, positiveResult=$positiveResult")
        if (positiveResult) {
            val stringBuilder = StringBuilder()
            // The texts are joined exactly as typed, with no length or hex check. A field holding
            // "A" or an empty field shifts every later digit, and onCreateDialogView will not
            // pre-fill the fields unless the joined string has even length, contains only hex
            // digits and decodes to at least 32 bytes.
            stringBuilder.append(this.key0Field!!.text.toString())
            stringBuilder.append(this.key1Field!!.text.toString())
            stringBuilder.append(this.key2Field!!.text.toString())
            stringBuilder.append(this.key3Field!!.text.toString())
            stringBuilder.append(this.key4Field!!.text.toString())
            stringBuilder.append(this.key5Field!!.text.toString())
            stringBuilder.append(this.key6Field!!.text.toString())
            stringBuilder.append(this.key7Field!!.text.toString())
            stringBuilder.append(this.key8Field!!.text.toString())
            stringBuilder.append(this.key9Field!!.text.toString())
            stringBuilder.append(this.key10Field!!.text.toString())
            stringBuilder.append(this.key11Field!!.text.toString())
            stringBuilder.append(this.key12Field!!.text.toString())
            stringBuilder.append(this.key13Field!!.text.toString())
            stringBuilder.append(this.key14Field!!.text.toString())
            stringBuilder.append(this.key15Field!!.text.toString())

            stringBuilder.append(this.key16Field!!.text.toString())
            stringBuilder.append(this.key17Field!!.text.toString())
            stringBuilder.append(this.key18Field!!.text.toString())
            stringBuilder.append(this.key19Field!!.text.toString())
            stringBuilder.append(this.key20Field!!.text.toString())
            stringBuilder.append(this.key21Field!!.text.toString())
            stringBuilder.append(this.key22Field!!.text.toString())
            stringBuilder.append(this.key23Field!!.text.toString())
            stringBuilder.append(this.key24Field!!.text.toString())
            stringBuilder.append(this.key25Field!!.text.toString())
            stringBuilder.append(this.key26Field!!.text.toString())
            stringBuilder.append(this.key27Field!!.text.toString())
            stringBuilder.append(this.key28Field!!.text.toString())
            stringBuilder.append(this.key29Field!!.text.toString())
            stringBuilder.append(this.key30Field!!.text.toString())
            stringBuilder.append(this.key31Field!!.text.toString())

            val keyHex = stringBuilder.toString()
            // A false result from callChangeListener vetoes the edit, leaving keyHex and the
            // persisted value unchanged.
            if (callChangeListener(keyHex)) {
                AppLog.info("callChangeListener success")
                this.setKeyHex(keyHex)
            } else {
                AppLog.warn("callChangeListener failed")
            }
        }
        // The superclass method runs after the value is handled, for both positive and negative
        // results.
        super.onDialogClosed(positiveResult)
    }

    /**
     * Sets the starting value when the preference attaches, from storage or from the declared
     * default.
     */
    public override fun onSetInitialValue(restoreValue: Boolean, defaultValue: Any?) {
        AppLog.debug("onSetInitialValue, restoreValue=$restoreValue")
        setKeyHex(
            if (restoreValue) {
                // The current keyHex is the fallback when nothing is persisted; it is null on
                // first attach, so setKeyHex then receives null.
                getPersistedString(this.keyHex)
            } else {
                // The cast throws if the default is null or is not a String.
                defaultValue as String
            }
        )
    }
}
