// Stand-in for an AppLovin SDK internal (ad SDK, not rebuilt): the value handed to an action.
package com.applovin.impl;

public class tl {
}
