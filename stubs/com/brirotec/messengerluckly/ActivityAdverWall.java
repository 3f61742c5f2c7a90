// Stand-in for the ad wall that NotificationHelper opens by name: a plain activity, no ads.
package com.brirotec.messengerluckly;

import android.app.Activity;

public class ActivityAdverWall extends Activity {
}
