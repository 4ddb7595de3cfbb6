/*
 * Builds Test_lux with Robolectric's shadow SensorManager, drives it from the lux system property
 * and prints what its text views hold. It has no assertions, so it is run for its printed output.
 * The single Sensor object is both the one that may be registered and the source named in every
 * event sent.
 */
package obdato.app.test_lux;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts Test_lux in Robolectric, the host that stands for the phone, and feeds it the light
 * readings given in -Dlux (numbers separated by spaces or commas) from a stand-in light sensor;
 * without readings the phone has no light sensor. Prints the screen after the start and each reading.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		// A missing or blank property trims to "", and splitting "" gives one empty element, so
		// readings[0] is empty exactly when no numbers were given; "10, 200" gives {"10", "200"}.
		String[] readings = System.getProperty("lux", "").trim().split("[\\s,]+");
		ShadowSensorManager sensorManager = shadowOf((SensorManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
		shadowOf(light).setName("Stand-in light sensor");
		shadowOf(light).setMaximumRange(100000);
		// Adding the sensor before the activity is set up is what gives the started screen a light
		// sensor; leaving it out shows the no-sensor case.
		if (!readings[0].isEmpty()) {
			sensorManager.addSensor(light);
		}
		Test_lux activity = Robolectric.buildActivity(Test_lux.class).setup().get();
		print(activity, "Started");
		for (String reading : readings) {
			if (!reading.isEmpty()) {
				// A token that is not a number makes parseFloat throw NumberFormatException, which
				// ends the run.
				float[] values = {Float.parseFloat(reading)};
				sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, values).build());
				print(activity, "Reading " + reading);
			}
		}
	}

	private static void print(Test_lux activity, String title) {
		System.out.println("--- " + title);
		// The five views are always printed in this order, one line each.
		for (int id : new int[] {R.id.tvValueLux, R.id.tvDescription, R.id.tvMin, R.id.tvMax, R.id.tvSensorValues}) {
			System.out.println(((TextView) activity.findViewById(id)).getText());
		}
	}
}
