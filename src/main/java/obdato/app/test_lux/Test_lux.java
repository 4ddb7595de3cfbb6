package obdato.app.test_lux;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

/**
 * Interface SensorEventListener is needed for onAccuracyChanged() and onSensorChanged()
 *
 */
public class Test_lux extends Activity implements SensorEventListener {
	
	SensorManager sensorManager;
	Sensor light;
	TextView TvSensorValues;
	TextView TvSensorValue;
	TextView TvDescription;
	TextView TvMin;
	TextView TvMax;
	float valeurMin;
	float valeurMax;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_lux);
		
		// Retrieve references to views
		TvSensorValues = findViewById(R.id.tvSensorValues);
		TvSensorValue = findViewById(R.id.tvValueLux);
		TvDescription = findViewById(R.id.tvDescription);
		TvMin = findViewById(R.id.tvMin);
		TvMax = findViewById(R.id.tvMax);
		
		// Initialisation of min and max
		valeurMin = 6*10*10*10*10*10*10*10;
		// Min starts at 60,000,000, so the first reading below that becomes the minimum; max
		// starts at 0, so a reading of exactly 0 never updates the Max view.
		valeurMax = 0;
		
		// Retrieve the service as a SensorManager instance
		sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		
		// Retrieve the default light sensor
		light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		Log.e("sensor", light + "");
		if (light == null) {
			// If the sensor is null the phone has no light sensor
			TvSensorValue.setText(this.getString(R.string.noSensor));
		}		
	}
	
	// Override methods onPause(), onStop() and onResume()
	@Override
	protected void onPause() {
		// onResume registers the listener each time, so it is removed here to keep register and
		// unregister paired.
		sensorManager.unregisterListener(this, light);
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		sensorManager.unregisterListener(this, light);
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
		super.onResume();
	}


	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}


	@Override
	public void onSensorChanged(SensorEvent event) {
		String lux = "lux"; // unit for the light sensor
		
		if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
			// Set textview with the value of the luminosity with the unit of measurement
			TvSensorValue.setText(event.values[0] + " " + lux);
			// Thresholds are tested from brightest down, so the first match wins; 25000 lux passes
			// the 20000 test and never reaches the 10000 branch, and reordering them would change
			// every label.
			if (event.values[0] >= 50000) {
				TvDescription.setText(getString(R.string.brightSunlight));
			} else if (event.values[0] >= 20000) {
				TvDescription.setText(getString(R.string.blueSky));
			} else if (event.values[0] >= 10000) {
				TvDescription.setText(getString(R.string.overCast));
			} else if (event.values[0] >= 400) {
				TvDescription.setText(getString(R.string.sunRise));
			} else if (event.values[0] >= 100) {
				TvDescription.setText(getString(R.string.fullyOverCast));
			} else if (event.values[0] >= 15) {
				TvDescription.setText(getString(R.string.stormClouds));
			} else {
				TvDescription.setText(getString(R.string.night));
			}
			// Set textview with min and max value for the luminosity
			if (event.values[0] < valeurMin) {
				TvMin.setText("Min. : " + Float.toString(event.values[0]));
				valeurMin = event.values[0];
			}
			// The comparison is strict, so an equal reading does not rewrite the view.
			if (event.values[0] > valeurMax) {
				TvMax.setText("Max. : " + Float.toString(event.values[0]));
				valeurMax = event.values[0];
			}
			
			showInfo(TvSensorValues, event, lux);
		}
	}
	
	/**
	 * Get the type of sensor
	 * 
	 * @param type Retrieves the type of the sensor 
	 * @return A string taking as parameter the type of the sensor
	 */
	private String getType(int type) {
		    String strType = "";
		    switch (type) {
			    // Any other type, Sensor.TYPE_ORIENTATION and the older Sensor.TYPE_TEMPERATURE among
			    // them, gets the default string.
			    case Sensor.TYPE_ACCELEROMETER:
			    	strType = "TYPE_ACCELEROMETER";
			    	break;
			    case Sensor.TYPE_MAGNETIC_FIELD:
			    	strType = "TYPE_MAGNETIC_FIELD";
			    	break;
			    case Sensor.TYPE_GYROSCOPE:
			    	strType = "TYPE_GYROSCOPE";
			    	break;
			    case Sensor.TYPE_LIGHT:
			    	strType = "TYPE_LIGHT";
			    	break;
			    case Sensor.TYPE_PRESSURE:
			    	strType = "TYPE_PRESSURE";
			    	break;
			    case Sensor.TYPE_PROXIMITY:
			    	strType = "TYPE_PROXIMITY";
			    	break;
			    case Sensor.TYPE_GRAVITY:
			    	strType = "TYPE_GRAVITY";
			    	break;
			    case Sensor.TYPE_LINEAR_ACCELERATION:
			    	strType = "TYPE_LINEAR_ACCELERATION";
			    	break;
			    case Sensor.TYPE_ROTATION_VECTOR:
			    	strType = "TYPE_ROTATION_VECTOR";
			    	break;
			    case Sensor.TYPE_AMBIENT_TEMPERATURE:
			    	strType = "TYPE_TEMPERATURE";
			    	break;
			    default:
			    	strType = "TYPE_UNKNOW";
		    }
		    return strType;
	  }
	
	/**
	 * Get minimum delay for the sensor.
	 * If it's 0, then it's not a streaming sensor and it only reports a value when the value changes
	 * @param tvValues Retrieve the textview corresponding in the xml document
	 * @param event An event sensor that corresponds to the current light sensor
	 * @param unit The unit measurement for the light sensor
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void showInfo(TextView tvValues, SensorEvent event, String unit) {
		// Below API 9 the delay stays 0 and the unit text stays null when they are formatted.
		int minDelay = 0;
		String text = null;
		// sensor.getMinDelay() only exists in API level >= 9 (GingerBread)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// A minimum delay of 0 means the sensor reports only when its value changes, so no
			// microsecond figure is shown.
			if (event.sensor.getMinDelay() == 0) {
				text = getString(R.string.onValueChanged);
			} else {
				minDelay = event.sensor.getMinDelay();
				text = "µs";
			}
		}
		
		// Argument order must match the placeholders in the sensorValues string, and the unit is
		// passed twice. The resolution-to-range ratio gives, for example, 1 / 10000 = 1.0E-4.
		String info = this.getString(R.string.sensorValues, 
				getType(event.sensor.getType()), 
				event.sensor.getName(), 
				event.sensor.getVendor(), 
				event.sensor.getVersion(), 
				Float.toString(event.sensor.getPower()), 
				Float.toString(event.sensor.getResolution()/event.sensor.getMaximumRange()), 
				unit, 
				Integer.toString(minDelay), 
				text, 
				Float.toString(event.sensor.getMaximumRange()), 
				unit);
		tvValues.setText(info);
	}
}
