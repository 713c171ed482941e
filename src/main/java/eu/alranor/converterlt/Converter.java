/*
 * Runs a two-display EUR/LTL calculator: digits typed into the active display are converted at a
 * fixed rate into the other, and plus, minus and equals keep a running total. Both displays hold
 * their numbers as comma-decimal text, and each calculation re-parses the active text through
 * getValue. Operation, operand, total, operandSet and awaitingInput together hold the pending
 * arithmetic. setDisplayText clears awaitingInput, so the operator methods set it again only after
 * showing a value.
 */
package eu.alranor.converterlt;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.widget.TextView;

public class Converter {
	private TextView eurDisplay;
	private TextView ltlDisplay;
	private TextView eurStatus;
	private TextView ltlStatus;
	boolean eurActive;
	private Operation operation;
	/**
	 * Last value captured by an operator; pressing the same operator again without typing reuses
	 * it.
	 */
	private float operand;
	private float total;
	/**
	 * True from the moment an operator captures the shown value until a digit or comma is typed.
	 */
	private boolean operandSet;
	private boolean awaitingInput;

	public Converter(TextView eurDisplay, TextView ltlDisplay, TextView eurStatus, TextView ltlStatus) {
		this.eurDisplay = eurDisplay;
		this.ltlDisplay = ltlDisplay;
		this.eurStatus = eurStatus;
		this.ltlStatus = ltlStatus;

		FontHelper.applyFont(eurDisplay, true);
		FontHelper.applyFont(ltlDisplay, false);
		FontHelper.applyFont(eurStatus, true);
		FontHelper.applyFont(ltlStatus, true);

		eurActive = true;
		operation = Operation.DEFAULT;
		resetAccumulators();
		operandSet = false;
		awaitingInput = false;

		eurDisplay.setOnClickListener(new EurClickListener(this, eurDisplay, ltlDisplay));
		ltlDisplay.setOnClickListener(new LtlClickListener(this, eurDisplay, ltlDisplay));
	}

	/**
	 * Keeps a leading minus sign from counting toward the length limit in appendDigit.
	 */
	public int negativeOffset() {
		if (getValue() < 0.0F) {
			return 1;
		}
		return 0;
	}

	/**
	 * Allows up to 8 characters without a comma, or 11 with one, plus one more for a minus sign,
	 * and at most two digits after the comma. For example, "12,3" takes a digit and becomes
	 * "12,34", but "12,34" ignores further digits. A display of "0" or "0,00" is replaced rather
	 * than extended.
	 */
	public void appendDigit(int digit) {
		operandSet = false;

		String active = getActiveText();
		if (awaitingInput) {
			awaitingInput = false;
			active = digit + "";
		} else if (!active.equals("0") && !active.equals("0,00")) {
			int endLength = active.length();
			int maxLength = 8 + (commaIndex() == -1 ? 0 : 3);
			if (endLength < maxLength + negativeOffset()) {
				if ((commaIndex() == -1) || (commaIndex() >= endLength - 2)) {
					if ((commaIndex() == -1) || (endLength - commaIndex() > 0)) {
						active = active + digit;
					}
				}
			}
		} else {
			active = digit + "";
		}

		if (!active.equals(getActiveText())) {
			setDisplayText(active);
			updateConverted();
		}
	}

	@SuppressLint("DefaultLocale")
	public void showValue(float value) {
		setDisplayText(String.format("%.2f", value).replace(".", ","));
	}

	public void setDisplayText(String text) {
		if (eurActive) {
			eurDisplay.setText(text);
			updateTextSize(true);
		} else {
			ltlDisplay.setText(text);
			updateTextSize(false);
		}
		// Any value written here counts as fresh input, so a caller that wants the next digit to
		// start over must set awaitingInput after this call.
		awaitingInput = false;
	}

	public void updateTextSize(boolean eur) {
		if (eur) {
			// Text longer than 11 characters shrinks from 40 to 32 scaled pixels.
			eurDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, eurDisplay.getText().length() <= 11 ? 40 : 32);
		} else {
			ltlDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, ltlDisplay.getText().length() <= 11 ? 40 : 32);
		}
	}

	public void appendComma() {
		operandSet = false;
		// After an operator or on the cleared display, a comma starts a fresh "0,".
		if (awaitingInput || getActiveText().equals("0,00"))
			setDisplayText("0,");
		else if (commaIndex() == -1) {
			setDisplayText(getActiveNumber() + ",");
		}
	}

	public int commaIndex() {
		return getActiveText().indexOf(",");
	}

	public String getActiveText() {
		return (eurActive ? eurDisplay : ltlDisplay).getText().toString();
	}

	public String getActiveNumber() {
		String value;
		if (eurActive) {
			value = eurDisplay.getText().toString();
		} else {
			value = ltlDisplay.getText().toString();
		}
		if (value.endsWith(",")) {
			value = value.substring(0, value.length() - 1);
		}
		return value;
	}

	public float getValue() {
		return Float.parseFloat(getActiveNumber().replace(",", "."));
	}

	// Fixed rate: 3.4528 LTL per EUR
	public void updateConverted() {
		float rawValue = getValue();
		if (eurActive) {
			// For example, 10 EUR gives 10 × 3.4528 = 34.528, which is shown as "34,53".
			ltlDisplay.setText(String.format("%.2f", rawValue * 3.4528F).replace(".", ","));
			updateTextSize(false);
		} else {
			eurDisplay.setText(String.format("%.2f", rawValue / 3.4528F).replace(".", ","));
			updateTextSize(true);
		}
	}

	/**
	 * Right after -, + only swaps the pending operator; after new digits it first subtracts them.
	 */
	public void pressPlus() {
		if (operation == Operation.SUBTRACTING) {
			if (!operandSet) subtract();
			operation = Operation.ADDING;
			updateOperatorLabels();
			awaitingInput = true;
		} else {
			add();
		}
	}

	public void pressMinus() {
		if (operation == Operation.ADDING) {
			if (!operandSet) add();
			operation = Operation.SUBTRACTING;
			updateOperatorLabels();
			awaitingInput = true;
		} else {
			subtract();
		}
	}

	/**
	 * A repeat press without new digits adds the stored operand again, so 5 + + shows 5 and then
	 * 10. Otherwise the shown value becomes the operand and is added to the total.
	 */
	public void add() {
		operation = Operation.ADDING;
		if (operandSet) {
			total += operand;
			showValue(total);
			updateConverted();
			awaitingInput = true;
		} else {
			operandSet = true;
			operand = getValue();
			total += operand;
			updateOperatorLabels();
			showValue(total);
			updateConverted();
			awaitingInput = true;
		}
	}

	public void subtract() {
		if (operandSet) {
			operation = Operation.SUBTRACTING;
			total -= operand;
			showValue(total);
			updateConverted();
			awaitingInput = true;
		} else {
			operandSet = true;
			operand = getValue();
			// The first minus of a sequence takes the shown value as the starting total rather
			// than subtracting it; for example, 10 − sets the total to 10.
			if (operation != Operation.SUBTRACTING)
				total = operand;
			else {
				total -= operand;
			}
			operation = Operation.SUBTRACTING;
			updateOperatorLabels();
			showValue(total);
			updateConverted();
			awaitingInput = true;
		}
	}

	/**
	 * Completes a pending operation with the typed value, so 10 − 4 = shows "6,00". If an operator
	 * was just pressed, the display already holds the total and is left as it is.
	 */
	public void equals() {
		operandSet = false;
		if (!awaitingInput) {
			if (operation == Operation.ADDING) {
				showValue(total + getValue());
			}
			if (operation == Operation.SUBTRACTING) {
				showValue(total - getValue());
			}
			updateConverted();
			// A shown result is replaced by the next digit, as after an operator.
			awaitingInput = operation != Operation.DEFAULT;
		}

		operation = Operation.DEFAULT;
		resetAccumulators();
		updateOperatorLabels();
	}

	/**
	 * Removes the last digit and takes a comma with it when the comma would be left trailing:
	 * "12,34" becomes "12,3", "12,3" becomes "12" and "123" becomes "12". When a single digit
	 * remains, with or without a minus, both displays are cleared to "0,00".
	 */
	public void backspace() {
		String active = getActiveNumber();
		boolean minus = active.contains("-");
		if (minus) {
			active = active.substring(1);
		}
		if (active.length() > 1) {
			int length = active.length();
			if (active.indexOf(",") == length - 2) {
				length--;
			}

			active = active.substring(0, length - 1);
			setDisplayText((minus ? "-" : "") + active);
		} else {
			clearDisplay();
		}
		updateConverted();
	}

	public void updateOperatorLabels() {
		String status = "";
		if (operation == Operation.DEFAULT) {
			status = "";
		} else if (operation == Operation.ADDING) {
			status = "+";
		} else {
			status = "-";
		}
		eurStatus.setText(eurActive ? status : "");
		ltlStatus.setText(eurActive ? "" : status);
		updateTextSize(true);
		updateTextSize(false);
	}

	public void cancelOperation() {
		operation = Operation.DEFAULT;
		updateOperatorLabels();
	}

	public void clearDisplay() {
		eurDisplay.setText("0,00");
		ltlDisplay.setText("0,00");
		updateTextSize(true);
		updateTextSize(false);
	}

	public void resetAccumulators() {
		total = 0.0F;
		operand = 0.0F;
	}

	/**
	 * Runs after the active side flips and converts the pending total and operand into the newly
	 * active currency; for example, a total of 34.528 LTL becomes 10 EUR.
	 */
	public void rescale() {
		if (eurActive) {
			total /= 3.4528F;
			operand /= 3.4528F;
		} else {
			total *= 3.4528F;
			operand *= 3.4528F;
		}
	}
}
