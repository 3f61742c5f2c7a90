/*
 * Base for screens such as the main screen; it adds nothing to AllOfthisUsingAtys.
 */
package com.brirotec.messengerluckly.asdaUsage;

import com.engerineer.facilelib.AllOfthisUsingAtys;

public class BaseActivity extends AllOfthisUsingAtys {
}
