/*
 * Plain stand-in for the native core libeq4096.so, which is the maker's and not to be had here.
 * It holds one JNI function for each native method of eq4096App, loader and UP. Each records its
 * call, its name and its string and number arguments through android.util.Log.i("eq4096", ...)
 * and does nothing else.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void record(JNIEnv *env, const char *fmt, ...)
{
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(NULL, 0, fmt, ap);
    va_end(ap);
    char *msg = malloc(n + 1);
    va_start(ap, fmt);
    vsnprintf(msg, n + 1, fmt, ap);
    va_end(ap);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "eq4096");
    jstring text = (*env)->NewStringUTF(env, msg);
    (*env)->CallStaticIntMethod(env, log, i, tag, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
    free(msg);
}

/* A malloc'd copy of the string, or of "null"; the caller frees it. */
static char *copy(JNIEnv *env, jstring s)
{
    if (s == NULL)
        return strdup("null");
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *out = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return out;
}

JNIEXPORT void JNICALL Java_com_eq4096_up_eq4096App_init(JNIEnv *env, jobject self, jobject app)
{
    record(env, "eq4096App.init");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_eq4096App_native_1onCreate(JNIEnv *env, jobject self)
{
    record(env, "eq4096App.onCreate");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_eq4096App_native_1onTerminate(JNIEnv *env, jobject self)
{
    record(env, "eq4096App.onTerminate");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_loader_init(JNIEnv *env, jobject self, jobject app)
{
    record(env, "loader.init");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_loader_native_1onCreate(JNIEnv *env, jobject self, jstring className)
{
    char *name = copy(env, className);
    record(env, "loader.onCreate className=%s", name);
    free(name);
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_onActivityResult(JNIEnv *env, jclass cls, jint requestCode, jint resultCode, jobject data)
{
    record(env, "UP.onActivityResult requestCode=%d resultCode=%d", requestCode, resultCode);
}

JNIEXPORT jboolean JNICALL Java_com_eq4096_up_UP_onBackPressed(JNIEnv *env, jclass cls)
{
    record(env, "UP.onBackPressed");
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_onCreate(JNIEnv *env, jclass cls, jobject activity, jobject savedInstanceState)
{
    record(env, "UP.onCreate");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_onDestroy(JNIEnv *env, jclass cls)
{
    record(env, "UP.onDestroy");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_onNewIntent(JNIEnv *env, jclass cls, jobject intent)
{
    record(env, "UP.onNewIntent");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_onPause(JNIEnv *env, jclass cls)
{
    record(env, "UP.onPause");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_onResume(JNIEnv *env, jclass cls)
{
    record(env, "UP.onResume");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_pay(JNIEnv *env, jclass cls, jstring payorder, jint paytype, jstring payprice, jstring paytext, jstring json)
{
    char *order = copy(env, payorder), *price = copy(env, payprice), *text = copy(env, paytext), *js = copy(env, json);
    record(env, "UP.pay payorder=%s paytype=%d payprice=%s paytext=%s json=%s", order, paytype, price, text, js);
    free(order);
    free(price);
    free(text);
    free(js);
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_pop(JNIEnv *env, jclass cls)
{
    record(env, "UP.pop");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_push(JNIEnv *env, jclass cls)
{
    record(env, "UP.push");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_registerHandler(JNIEnv *env, jclass cls, jobject handler)
{
    record(env, "UP.registerHandler");
}

JNIEXPORT void JNICALL Java_com_eq4096_up_UP_req(JNIEnv *env, jclass cls, jstring req)
{
    char *r = copy(env, req);
    record(env, "UP.req req=%s", r);
    free(r);
}
