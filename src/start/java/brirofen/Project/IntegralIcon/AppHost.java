package brirofen.Project.IntegralIcon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does for the app what Android does and Robolectric only records: starts each activity and each
 * service that the app starts, in turn, and runs the main thread while the app's background work
 * goes on.
 */
public final class AppHost {

	/** The app waits for the user once this long has passed with nothing new started. */
	private static final long QUIET_MILLIS = 2000;

	private AppHost() {
	}

	/** Creates, starts and resumes an activity with the intent its caller gives. */
	public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Starts what the app started, until it waits for the user; returns the activity in front. */
	public static Activity follow(Activity front) throws Exception {
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < QUIET_MILLIS) {
			runMainThread();
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			Intent activity = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (service != null) {
				startService(service);
			}
			if (activity != null && activity.getComponent() != null) {
				front = launch(Class.forName(activity.getComponent().getClassName()).asSubclass(Activity.class), activity);
			}
			if (service != null || activity != null) {
				quietSince = System.currentTimeMillis();
			}
		}
		return front;
	}

	/** Runs the main thread until the condition holds, for ten seconds at most. */
	public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
			runMainThread();
			if (condition.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main thread for 50 ms of its clock, which waits that long for background work. */
	private static void runMainThread() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		Thread.sleep(50);
	}

	/** Creates the service and hands it the intent, as Context.startService does. */
	public static Service startService(Intent intent) throws ClassNotFoundException {
		Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
		return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
	}
}
