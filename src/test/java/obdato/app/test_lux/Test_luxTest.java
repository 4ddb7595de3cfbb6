/*
 * Checks Test_lux against Robolectric's shadow SensorManager: it opens from the launcher, reports
 * a missing sensor, and turns light events into a lux value, a description, a minimum and maximum,
 * and a sensor-details text. Most tests call start(), which registers one light sensor before
 * setup. They then push readings with send() and read the views back with text(). The last test
 * follows the listener's registration across resume, pause and stop.
 */
package obdato.app.test_lux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ScrollView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class Test_luxTest {

	/**
	 * Set only by start(); send() and details() need it, so they must run after start().
	 */
	private Sensor sensor;

	/** Adds a light sensor to the shadow SensorManager, then starts Test_lux as the launcher does. */
	private ActivityController<Test_lux> start() {
		sensor = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
		shadowOf(sensor).setName("Light");
		shadowOf(sensor).setMaximumRange(10000);
		sensorManager().addSensor(sensor);
		// setup() takes the activity through create, start and resume, so the listener is already
		// registered when start() returns.
		return Robolectric.buildActivity(Test_lux.class).setup();
	}

	private static ShadowSensorManager sensorManager() {
		return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
	}

	private void send(float lux) {
		sensorManager().sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(sensor, new float[] {lux}).build());
	}

	private static String text(Test_lux activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherOpensTheScreen() {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's launcher entry must resolve to Test_lux, or getComponent() has nothing to
		// compare.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Test_lux.class.getName(), launch.getComponent().getClassName());

		Test_lux activity = Robolectric.buildActivity(Test_lux.class, launch).setup().get();
		assertTrue(activity.findViewById(R.id.scrollViewLux) instanceof ScrollView);
		// No reading has arrived yet, so the details view is still empty.
		assertEquals("", text(activity, R.id.tvSensorValues));
	}

	@Test
	public void withoutSensorShowsNoSensorAndSurvivesPauseAndStop() {
		// No sensor is added here, because start() is not used, and pause and stop must still not
		// throw.
		ActivityController<Test_lux> controller = Robolectric.buildActivity(Test_lux.class).setup();
		Test_lux activity = controller.get();
		assertEquals(activity.getString(R.string.noSensor), text(activity, R.id.tvValueLux));
		controller.pause().stop();
	}

	@Test
	public void readingShowsLuxValue() {
		Test_lux activity = start().get();
		send(250.5f);
		assertEquals("250.5 lux", text(activity, R.id.tvValueLux));
	}

	@Test
	public void descriptionAtEachThresholdEdge() {
		Test_lux activity = start().get();
		// Each threshold is sent once at its value and once just below. This shows the lower bound
		// belongs to the brighter band: 50000 gives brightSunlight but 49999 gives blueSky, and 15
		// gives stormClouds but 14.9 gives night.
		Object[][] cases = {
				{50000f, R.string.brightSunlight}, {49999f, R.string.blueSky},
				{20000f, R.string.blueSky}, {19999f, R.string.overCast},
				{10000f, R.string.overCast}, {9999f, R.string.sunRise},
				{400f, R.string.sunRise}, {399f, R.string.fullyOverCast},
				{100f, R.string.fullyOverCast}, {99f, R.string.stormClouds},
				{15f, R.string.stormClouds}, {14.9f, R.string.night}};
		for (Object[] c : cases) {
			send((Float) c[0]);
			assertEquals("at " + c[0], activity.getString((Integer) c[1]), text(activity, R.id.tvDescription));
		}
	}

	@Test
	public void minAndMaxFollowLowestAndHighest() {
		Test_lux activity = start().get();
		// The readings arrive out of order, so min and max must follow the extremes rather than
		// the first or last value: 100 and 500.
		send(300);
		send(100);
		send(500);
		send(200);
		assertEquals("Min. : 100.0", text(activity, R.id.tvMin));
		assertEquals("Max. : 500.0", text(activity, R.id.tvMax));
	}

	@Test
	public void readingOfZeroSetsMinButNeverMax() {
		Test_lux activity = start().get();
		send(0);
		assertEquals("Min. : 0.0", text(activity, R.id.tvMin));
		// Max stays blank after a single 0 reading, while Min already shows 0.0.
		assertEquals("", text(activity, R.id.tvMax));
	}

	@Test
	public void detailsShowOnValueChangedForMinDelayZeroElseMicroseconds() {
		Test_lux activity = start().get();
		send(10);
		assertEquals(details(activity, "0", activity.getString(R.string.onValueChanged)),
				text(activity, R.id.tvSensorValues));
		// The minimum delay is changed after the first event, so the details text is rebuilt on
		// every event; 200000 is shown with the µs unit.
		shadowOf(sensor).setMinDelay(200000);
		send(10);
		assertEquals(details(activity, "200000", "µs"), text(activity, R.id.tvSensorValues));
	}

	private String details(Test_lux activity, String delay, String delayText) {
		return activity.getString(R.string.sensorValues, "TYPE_LIGHT", "Light", sensor.getVendor(),
				sensor.getVersion(), Float.toString(sensor.getPower()),
				Float.toString(sensor.getResolution() / 10000f), "lux", delay, delayText, "10000.0", "lux");
	}

	@Test
	public void listenerRegisteredOnResumeAndRemovedOnPauseAndStop() {
		ActivityController<Test_lux> controller = start();
		// The listener is checked against the activity itself, so Test_lux is its own
		// SensorEventListener.
		assertTrue(sensorManager().hasListener(controller.get(), sensor));
		controller.pause();
		assertFalse(sensorManager().hasListener(controller.get(), sensor));
		controller.resume();
		assertTrue(sensorManager().hasListener(controller.get(), sensor));
		// After a second resume, pause followed by stop must leave no listener behind.
		controller.pause().stop();
		assertFalse(sensorManager().hasListener(controller.get(), sensor));
	}
}
