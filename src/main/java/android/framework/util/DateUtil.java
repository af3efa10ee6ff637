/*
 * Formats and parses dates with SimpleDateFormat and treats 1 January 1900 as a marker for an
 * empty date: the formatting methods print an empty string for dates at or before minDate.
 * Patterns passed to parseDate and formatWithPrefix may carry a prefix that ends in '#', and only
 * the text after the first '#' is used as the format.
 */
package android.framework.util;

import android.framework.exception.ErrorLogger;
import android.framework.exception.FrameworkException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DateUtil
{
	public final static java.util.Date minDate; 
	public static java.text.SimpleDateFormat dateTimeFormat;

    public static HashMap<Integer, String> weekdayNames = new HashMap<Integer, String>();
    public static SimpleDateFormat dateFormat;
	
	static{
	    Calendar c = Calendar.getInstance();
	    // Months are zero-based, so 1 - 1 is January. The milliseconds of the current time stay in
	    // place because this Calendar.set overload does not clear them.
	    c.set(1900, 1 - 1, 1, 0, 0, 0);
	    minDate = c.getTime();
		
		weekdayNames.put(1, "一");
        weekdayNames.put(2, "二");
        weekdayNames.put(3, "三");
        weekdayNames.put(4, "四");
        weekdayNames.put(5, "五");
        weekdayNames.put(6, "六");
        weekdayNames.put(0, "天");
		
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

    /* 把日期字符串转换成另一种格式的日期字符串 */
	public static String convertFormat(String dateText,String dateFormat,String newFormat)
	{
		String dateTextRtn = "";
		try
		{
			SimpleDateFormat format = new SimpleDateFormat(dateFormat);
			Date orignDate = format.parse(dateText);
			SimpleDateFormat dataformat = new SimpleDateFormat(newFormat);
			dateTextRtn = dataformat.format(orignDate);	
		}
		catch (Exception ex)
		{
			ErrorLogger.log(ex);
		}
		return dateTextRtn;
	}

    public static String formatDate(Date date,String format)
    {
    	// A date equal to or earlier than minDate yields "", and a null date throws
    	// NullPointerException.
    	if(date.compareTo(minDate) <= 0)
    		return "";
    	else
    		return new SimpleDateFormat(format).format(date);  
    }
   /**
	 * 解析日期 \n 其中#后代表日期的格式
	 * 
	 * @param value
	 * @param pattern
	 * @return
	 */
	public static Date parseDate(String value, String pattern) throws FrameworkException
	{
		Date retVal = null;

		try
		{
			if (StringUtil.isEmpty(value))
			{
				// An empty value yields minDate, the 1 January 1900 empty-date marker.
				Calendar c = Calendar.getInstance();
				c.setTime(minDate);

				retVal = c.getTime();
			}
			else
			{
				// With no '#', indexOf returns -1 and substring(0) keeps the whole pattern;
				// "date#yyyy-MM-dd" becomes "yyyy-MM-dd".
				int startIdx = pattern.indexOf('#');
				String format = pattern.substring(startIdx + 1);

				SimpleDateFormat formater = new SimpleDateFormat(format);
				retVal = formater.parse(value);
			}
		}
		catch (Exception ex)
		{
			// Any failure, including a null pattern or text that does not match the format,
			// becomes a FrameworkException carrying the input value.
			throw new FrameworkException("无法转成日期:" + value);
		}

		return retVal;
	}
	
	/**
	 * 格式化日期,其中#后代表日期的格式
	 *
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static String formatWithPrefix(Date date, String pattern) throws FrameworkException
	{
		String retVal = null;
		try
		{
			if (date.compareTo(minDate) <= 0)
			{
				retVal = "";
			}
			else
			{
				int startIdx = pattern.indexOf('#');
				String format = pattern.substring(startIdx + 1);
	           SimpleDateFormat formater = new SimpleDateFormat(format);				
               retVal = formater.format(date);
			}
		}
		catch (Exception ex)
		{
			throw new FrameworkException("无法对日期格式化:" + pattern);
		}

		return retVal;
	}
}
