/*
 * Shows an AlertDialog holding a DatePicker and keeps the dialog title in step with the picked
 * date as yyyy-MM-dd text. showDialog inflates the layout, seeds the picker through initPicker
 * from initialDate or today, then shows the dialog. Both change callbacks rebuild the text from
 * the picker's own fields. The caller reads the result back through getDateText and getConfirmed.
 */
package com.android.mmj.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.mmj.sports.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePicker  implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener{
		private Activity activity;
		private DatePicker datePicker;
		private AlertDialog dialog;
		private String initialDate;
		/**
		 * Only its starting value of false is set inside this class.
		 */
		Boolean confirmed = false;
		String dateText;
		public DateTimePicker(Activity activity, String initialDate) {
			this.activity = activity;
			this.initialDate = initialDate;
		}
		
		public void initPicker(DatePicker picker) {
			Calendar calendar = Calendar.getInstance();
			// A non-empty initialDate must be year, month and day joined by hyphens. With no value
			// the picker starts at today, and initialDate is rebuilt without zero padding so it
			// can serve as the first dialog title.
			if (initialDate != null && !"".equals(initialDate)) {
				calendar = parseDate(initialDate);
			} else {
				initialDate = calendar.get(Calendar.YEAR) + "-"
						+ (calendar.get(Calendar.MONTH) + 1) + "-"
						+ calendar.get(Calendar.DAY_OF_MONTH);
			}
			
			// Registers this object as the date-change listener, so every later pick runs
			// onDateChanged.
			picker.init(
							calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH),this);
			
		}

		public AlertDialog showDialog(final TextView target) {
			LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
			datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
			
			initPicker(datePicker);
			
			dialog = new AlertDialog.Builder(activity).setTitle(initialDate)
					.setView(dateTimeLayout)
					.setPositiveButton(activity.getResources().getString(R.string.ok), new DatePickConfirmListener(DateTimePicker.this, target))
					.setNegativeButton(activity.getResources().getString(R.string.alert_cancel), new DatePickCancelListener(DateTimePicker.this))
					.show();
			
			// Runs after show because onDateChanged needs both datePicker and dialog. It rewrites
			// the title in yyyy-MM-dd form and fills dateText before the user picks anything.
			onDateChanged(null, 0, 0, 0);
			return dialog;
		}
		
		public Boolean getConfirmed(){
			return confirmed;
		}
		public String getDateText(){
			return dateText;
		}

		@Override
		public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
			onDateChanged(null, 0, 0, 0);
		}
		
		@Override
		public void onDateChanged(DatePicker view, int year, int month,
				int dayOfMonth) {
			// The arguments are ignored and the date is read from datePicker, which is why the
			// manual calls can pass null and zeros.
			Calendar calendar = Calendar.getInstance();
			calendar.set(datePicker.getYear(), datePicker.getMonth(),
					datePicker.getDayOfMonth());
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			dateText = sdf.format(calendar.getTime());
			dialog.setTitle(dateText);
		}
		private Calendar parseDate(String date) {
			Calendar cal = Calendar.getInstance();
			String parts[] =date.split("-");
			// Calendar months count from 0, so month 3 in the text becomes index 2. Fewer than
			// three parts, or a non-numeric part, throws.
			cal.set(Integer.valueOf(parts[0].trim()),Integer.valueOf(parts[1].trim())-1,Integer.valueOf(parts[2].trim()));
			return cal;
		}
		/**
		 * firstOrLast "index" splits at the first match, else at the last; frontOrBack "front" keeps
		 * the part before it, anything else the part after. For example ("a-b-c", "-", "last",
		 * "back") gives "c". No match gives "".
		 */
		public static String substringAt(String s, String split, String firstOrLast, String frontOrBack){

			int splitIndex;
			//find the split index
			if (firstOrLast.equalsIgnoreCase("index"))
				splitIndex = s.indexOf(split);
			else 
				splitIndex = s.lastIndexOf(split);
			//return sub string
			if (frontOrBack.equalsIgnoreCase("front")){
				if( splitIndex!=-1)
					return s.substring(0, splitIndex);
			}else {
				// Skips one character after the start of the match, which covers the whole
				// separator only when split is one character long.
				if (splitIndex!=-1)
					return s.substring(splitIndex+1, s.length());
			}
			return "";
		}
}
