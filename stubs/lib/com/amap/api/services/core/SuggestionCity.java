// Stand-in for the AMap search SDK (host service, not served): a city suggested for a search (none here).
package com.amap.api.services.core;

public class SuggestionCity {
}
