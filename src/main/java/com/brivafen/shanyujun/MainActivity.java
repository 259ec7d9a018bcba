package com.brivafen.shanyujun;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
}
