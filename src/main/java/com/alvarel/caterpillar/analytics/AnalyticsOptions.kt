/*
 * An empty class with no members, state or behaviour of its own.
 */
package com.alvarel.caterpillar.analytics

class AnalyticsOptions
