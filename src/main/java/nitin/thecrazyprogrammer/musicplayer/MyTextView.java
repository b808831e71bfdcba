/*
 * A TextView subclass that only forwards its constructor arguments to TextView.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView{
	public MyTextView(Context context,AttributeSet attributeSet){
		super(context,attributeSet);
	}
}
