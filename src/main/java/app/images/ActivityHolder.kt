/*
 * Wraps an Activity so that callbacks such as ConfirmedCallback can reach it.
 */
package app.images

import android.app.Activity

class ActivityHolder(val activity: Activity)
