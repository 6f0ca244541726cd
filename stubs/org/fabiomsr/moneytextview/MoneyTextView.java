// Stand-in for fabiomsr's MoneyTextView (not served here): shows an amount with two decimals after
// its currency symbol.
package org.fabiomsr.moneytextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class MoneyTextView extends AppCompatTextView {
    private String symbol = "";
    private float amount;

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(20);
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
        show();
    }

    public void setAmount(float amount) {
        this.amount = amount;
        show();
    }

    private void show() {
        // Writes the whole amount as plain text; the library's view draws symbol, integer and
        // decimals itself, each sized apart.
        setText(symbol + String.format(Locale.getDefault(), "%,.2f", amount));
    }
}
