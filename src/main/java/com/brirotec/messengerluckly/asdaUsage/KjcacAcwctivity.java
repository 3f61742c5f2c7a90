package com.brirotec.messengerluckly.asdaUsage;

import com.engerineer.facilelib.AllOfthisUsingAtys;

public class KjcacAcwctivity extends AllOfthisUsingAtys {
}
