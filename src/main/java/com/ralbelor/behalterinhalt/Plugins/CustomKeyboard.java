package com.ralbelor.behalterinhalt.Plugins;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.text.Editable;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

//Класс, реализующий кастомную клавиатура. реализовано исключительно для TextInputEditText

public class CustomKeyboard {

	private KeyboardView mKeyboardView;
	private Activity mHostActivity;

	private Fragment mHostFragment;
	private View mHostView;

	// код событий для клавиатуры

	private OnKeyboardActionListener mOnKeyboardActionListener = new OnKeyboardActionListener() {

		// -3 and -5 equal Keyboard.KEYCODE_CANCEL and KEYCODE_DELETE. The 55000+ codes must match
		// the codes in the keyboard layout.
		public final static int CodeCancel = -3; // Скрытие клавиатуры
		public final static int CodeDelete = -5; // Удаление символа перед курсором
		public final static int CodePrev = 55000; // Переход на предыдущее поле ввода
		public final static int CodeAllLeft = 55001; // Курсор в начало поля ввода
		public final static int CodeLeft = 55002;  // Курсор на позицию в лево
		public final static int CodeRight = 55003; // Курсор на позицию в право
		public final static int CodeAllRight = 55004; // Курсор в конец поля ввода
		public final static int CodeNext = 55005; // Переход на следующее поле ввода
		public final static int CodeClear = 55006; // Очистка поля ввода

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			// The focused view is looked up through the host fragment's window.
			View focusCurrent = hostActivity().getWindow().getCurrentFocus();
			// Keys act only when the focused view's class is exactly TextInputEditText; subclasses
			// and plain EditText are ignored.
			if( focusCurrent==null || focusCurrent.getClass()!=TextInputEditText.class ) return;
			TextInputEditText edittext = (TextInputEditText) focusCurrent;
			Editable editable = edittext.getText();
			int start = edittext.getSelectionStart();
			if (primaryCode == Keyboard.KEYCODE_CANCEL) {
				hideCustomKeyboard();
			} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
				// Deletes the character before the cursor; does nothing at position 0.
				if( editable!=null && start>0 ) editable.delete(start - 1, start);
			} else if (primaryCode == CodeClear) {
				if( editable!=null ) editable.clear();
			} else if (primaryCode == CodeLeft) {
				if( start>0 ) edittext.setSelection(start - 1);
			} else if (primaryCode == CodeRight) {
				if (start < edittext.length()) edittext.setSelection(start + 1);
			} else if (primaryCode == CodeAllLeft) {
				edittext.setSelection(0);
			} else if (primaryCode == CodeAllRight) {
				edittext.setSelection(edittext.length());
			} else if (primaryCode == CodePrev) {
				View focusNew= edittext.focusSearch(View.FOCUS_BACKWARD);
				if( focusNew!=null ) focusNew.requestFocus();
			} else if (primaryCode == CodeNext) {
				View focusNew= edittext.focusSearch(View.FOCUS_FORWARD);
				if( focusNew!=null ) focusNew.requestFocus();
			} else { // insert character
				// The key code is used as the character and inserted at the selection start;
				// selected text is not replaced.
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

		@Override
		public void onPress(int primaryCode) {

		}

		@Override
		public void onRelease(int primaryCode) {

		}

		@Override
		public void onText(CharSequence text) {

		}

		@Override
		public void swipeDown() {

		}

		@Override
		public void swipeLeft() {

		}

		@Override
		public void swipeRight() {

		}

		@Override
		public void swipeUp() {

		}
	};

	/** The activity of the host, whether a fragment or an activity built this keyboard. */
	private Activity hostActivity() {
		return mHostFragment != null ? mHostFragment.getActivity() : mHostActivity;
	}

	public CustomKeyboard(Activity host, int viewid, int layoutid) {
		mHostActivity = host;
		mHostView = host.getWindow().getDecorView();
		mKeyboardView = (KeyboardView)mHostActivity.findViewById(viewid);
		mKeyboardView.setKeyboard(new Keyboard(mHostActivity, layoutid));
		mKeyboardView.setPreviewEnabled(false); // NOTE Do not show the preview balloons
		mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
		// Hide the standard keyboard initially
		mHostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Fragment host: views are looked up in hostView, which registerEditText(int) also relies on.
	 */
	public CustomKeyboard(Fragment host, View hostView, int viewid, int layoutid) {
		mHostFragment = host;
		mHostView = hostView;
		mKeyboardView = (KeyboardView)mHostView.findViewById(viewid);
		mKeyboardView.setKeyboard(new Keyboard(mHostFragment.getContext(), layoutid));
		mKeyboardView.setPreviewEnabled(false); // NOTE Do not show the preview balloons
		mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
		// Hide the standard keyboard initially
		try {
			// getActivity() can be null before the fragment is attached; the exception is caught,
			// so the keyboard is still built.
			mHostFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean isCustomKeyboardVisible() {
		return mKeyboardView.getVisibility() == View.VISIBLE;
	}

	public void showCustomKeyboard(View v) {
		mKeyboardView.setVisibility(View.VISIBLE);
		mKeyboardView.setEnabled(true);
		// Hides the system keyboard for v's window so only the custom one shows.
		if( v!=null ) ((InputMethodManager)hostActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void hideCustomKeyboard() {
		// GONE, not INVISIBLE, so the keyboard takes no layout space while hidden.
		mKeyboardView.setVisibility(View.GONE);
		mKeyboardView.setEnabled(false);
	}

	public void registerEditText(int resid) {
		// Find the EditText 'resid'
		TextInputEditText edittext = (TextInputEditText)mHostView.findViewById(resid);
		// Make the custom keyboard appear
		edittext.setOnFocusChangeListener((v, hasFocus) -> {
            // NOTE By setting the on focus listener, we can show the custom keyboard when the edit box gets focus, but also hide it when the edit box loses focus

            if (hasFocus) showCustomKeyboard(v);
            else hideCustomKeyboard();
        });
		edittext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// NOTE To show the custom keyboard, its associated edit box must have focus
				showCustomKeyboard(v);
			}
		});
		// The input type is set to TYPE_NULL only for this touch, so the touch still moves the
		// cursor without opening the system keyboard; the type is then restored. Returning true
		// stops further touch handling.
		edittext.setOnTouchListener((v, event) -> {
            TextInputEditText edittext1 = ((TextInputEditText)v);
            int inType = edittext1.getInputType();
            edittext1.setInputType(InputType.TYPE_NULL);
            edittext1.onTouchEvent(event);
            edittext1.setInputType(inType);
            return true;
        });
		// The existing type flags are kept; only no-suggestions is added.
		edittext.setInputType(edittext.getInputType()|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
	}

	/**
	 * Same wiring for any EditText, but onKey applies keys only when the focused view is exactly a
	 * TextInputEditText.
	 */
	public void registerEditText(EditText edittext) {
		// Make the custom keyboard appear
		edittext.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// NOTE By setting the on focus listener, we can show the custom keyboard when the edit box gets focus, but also hide it when the edit box loses focus

				if (hasFocus) showCustomKeyboard(v);
				else hideCustomKeyboard();
			}
		});
		edittext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// NOTE To show the custom keyboard, its associated edit box must have focus

				showCustomKeyboard(v);
			}
		});
		// Same TYPE_NULL swap as in registerEditText(int): the cursor moves, the system keyboard
		// stays closed.
		edittext.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				EditText edittext = ((EditText)v);
				int inType = edittext.getInputType();
				edittext.setInputType(InputType.TYPE_NULL);
				edittext.onTouchEvent(event);
				edittext.setInputType(inType);
				return true;
			}
		});
		edittext.setInputType(edittext.getInputType()|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
	}
}
