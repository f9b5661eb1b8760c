/*
 * The OTP screen helper otpModule builds per injection from the context, the content launcher and
 * the shared OTP operation state. No caller reads a member of it yet, so it only holds the three.
 */
package viewhelper

import android.content.Context
import app.links.ContentCallback
import display.OperationType

interface OtpViewHelper

class OtpViewHelperImpl(
    val context: Context,
    val launcher: ContentCallback,
    val operationType: OperationType,
) : OtpViewHelper
