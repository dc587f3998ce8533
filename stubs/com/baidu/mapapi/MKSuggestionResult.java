// Stand-in for the outside map SDK's MKSuggestionResult (a listener parameter type only).
package com.baidu.mapapi;

public class MKSuggestionResult {
}
