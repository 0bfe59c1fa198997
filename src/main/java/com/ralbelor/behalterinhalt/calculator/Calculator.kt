/*
 * Activity for a simple calculator: each key appends its text to the display, and the equals key
 * hands the whole display string to evaluate. evaluate splits the string into numbers and
 * operators, then reduces them in two passes, × and ÷ first.
 */
package com.ralbelor.behalterinhalt.calculator

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralbelor.behalterinhalt.R
import java.math.BigDecimal
import java.math.MathContext

/**
 * A plain calculator: digits, point, + − × ÷ with the usual precedence, equals and clear.
 * Every button of the layout carries its symbol as text; the display shows the expression.
 */
class Calculator : AppCompatActivity() {

    private lateinit var display: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calculator)
        display = findViewById(R.id.calc_display)
    }

    /** android:onClick of every key. */
    fun onKey(view: View) {
        val key = (view as TextView).text.toString()
        // The result replaces the display, so further keys continue from it: a result of 14
        // followed by +1= gives 15.
        display.text = when (key) {
            "C" -> ""
            "=" -> evaluate(display.text.toString())
            else -> display.text.toString() + key
        }
    }

    companion object {
        /**
         * Holds the display minus sign; ASCII '-' appears only as a number's own sign.
         */
        private const val OPS = "+−×÷"

        /** Evaluates an expression such as "2+3×4" (× and ÷ before + and −); a bad one gives "Ошибка". */
        fun evaluate(expression: String): String {
            val numbers = mutableListOf<BigDecimal>()
            val ops = mutableListOf<Char>()
            var current = ""
            for (c in expression) {
                // An operator with no digits before it starts the next number. In "2×−3" the minus
                // becomes the sign of -3, while a leading × fails to parse and gives ERROR.
                if (c in OPS && current.isNotEmpty()) {
                    numbers.add(current.toBigDecimalOrNull() ?: return ERROR)
                    ops.add(c)
                    current = ""
                } else {
                    current += if (c == '−') '-' else c
                }
            }
            // A trailing operator or an empty display leaves current empty, which fails to parse
            // and returns ERROR.
            numbers.add(current.toBigDecimalOrNull() ?: return ERROR)
            var i = 0
            while (i < ops.size) {
                // Each pair is collapsed in place without advancing i, which keeps left-to-right
                // order: 2+3×4 becomes [2,12] with ops [+], then 14.
                if (ops[i] == '×' || ops[i] == '÷') {
                    if (ops[i] == '÷' && numbers[i + 1].signum() == 0) return ERROR
                    numbers[i] = if (ops[i] == '×') numbers[i].multiply(numbers[i + 1])
                    else numbers[i].divide(numbers[i + 1], MathContext.DECIMAL64)
                    numbers.removeAt(i + 1)
                    ops.removeAt(i)
                } else i++
            }
            var result = numbers[0]
            for (k in ops.indices) result = if (ops[k] == '+') result.add(numbers[k + 1]) else result.subtract(numbers[k + 1])
            // 5×2 gives 10, which stripTrailingZeros turns into 1E+1; toPlainString prints it back
            // as 10.
            return result.round(MathContext.DECIMAL64).stripTrailingZeros().toPlainString()
        }

        private const val ERROR = "Ошибка"
    }
}
