/*
 * Stand-in for the game's C++ library libcocos2dcpp, which is not part of this project.
 * It holds one JNI function for each native method of jp.co.welrovan.game.MainActivity; each only
 * reports its name and arguments through android.util.Log (tag "cocos2dcpp"), so that a run shows
 * what the game received.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define BUF_SIZE 8192

static void report(JNIEnv *env, const char *msg)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "cocos2dcpp");
	jstring text = (*env)->NewStringUTF(env, msg);
	(*env)->CallStaticIntMethod(env, log, i, tag, text);
}

static void add(char *buf, const char *text)
{
	strncat(buf, text, BUF_SIZE - strlen(buf) - 1);
}

static void add_string(JNIEnv *env, char *buf, jstring s)
{
	if (s == NULL) {
		add(buf, "null");
		return;
	}
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	add(buf, chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
}

static void add_array(JNIEnv *env, char *buf, jobjectArray a)
{
	if (a == NULL) {
		add(buf, "null");
		return;
	}
	jsize n = (*env)->GetArrayLength(env, a);
	add(buf, "[");
	for (jsize k = 0; k < n; k++) {
		if (k > 0) {
			add(buf, ", ");
		}
		add_string(env, buf, (jstring) (*env)->GetObjectArrayElement(env, a, k));
	}
	add(buf, "]");
}

static void add_boxed(JNIEnv *env, char *buf, jobject b)
{
	if (b == NULL) {
		add(buf, "null");
		return;
	}
	jclass cls = (*env)->FindClass(env, "java/lang/Boolean");
	jmethodID value = (*env)->GetMethodID(env, cls, "booleanValue", "()Z");
	add(buf, (*env)->CallBooleanMethod(env, b, value) ? "true" : "false");
}

#define JNI(name) JNIEXPORT void JNICALL Java_jp_co_welrovan_game_MainActivity_##name

#define NO_ARGS(name) \
	JNI(name)(JNIEnv *env, jobject self) { report(env, #name "()"); }

#define BOOL_ARG(name) \
	JNI(name)(JNIEnv *env, jobject self, jboolean b) { report(env, b ? #name "(true)" : #name "(false)"); }

#define STRING_ARG(name) \
	JNI(name)(JNIEnv *env, jobject self, jstring s) { \
		char buf[BUF_SIZE] = #name "("; add_string(env, buf, s); add(buf, ")"); report(env, buf); }

#define RESULT_ARGS(name) \
	JNI(name)(JNIEnv *env, jobject self, jobject ok, jstring s) { \
		char buf[BUF_SIZE] = #name "("; add_boxed(env, buf, ok); add(buf, ", "); add_string(env, buf, s); \
		add(buf, ")"); report(env, buf); }

#define AD_ARGS(name) \
	JNI(name)(JNIEnv *env, jobject self, jboolean shown, jint req_code) { \
		char buf[BUF_SIZE]; snprintf(buf, BUF_SIZE, #name "(%s, %d)", shown ? "true" : "false", (int) req_code); \
		report(env, buf); }

#define PRODUCT_ARGS(name) \
	JNI(name)(JNIEnv *env, jobject self, jobjectArray ids, jobjectArray titles, jobjectArray descs, jobjectArray prices) { \
		char buf[BUF_SIZE] = #name "("; add_array(env, buf, ids); add(buf, ", "); add_array(env, buf, titles); \
		add(buf, ", "); add_array(env, buf, descs); add(buf, ", "); add_array(env, buf, prices); add(buf, ")"); \
		report(env, buf); }

NO_ARGS(cocosEnd)
NO_ARGS(openingMovieEnd)
NO_ARGS(keyBackEvent)
BOOL_ARG(showAfterBanner)

JNI(addTicket)(JNIEnv *env, jobject self, jint ticket)
{
	char buf[BUF_SIZE];
	snprintf(buf, BUF_SIZE, "addTicket(%d)", (int) ticket);
	report(env, buf);
}

PRODUCT_ARGS(onSuccessGetProductId)
PRODUCT_ARGS(onSuccessGetSideStoryProductId)
PRODUCT_ARGS(onSuccessGetBonusStoryProductId)
STRING_ARG(onPurchase)
STRING_ARG(onSideStoryPurchase)
STRING_ARG(onBonusStoryPurchase)
RESULT_ARGS(onFinishedPurchase)
RESULT_ARGS(onFinishedSideStoryPurchase)
RESULT_ARGS(onFinishedBonusStoryPurchase)
BOOL_ARG(enableBGMSound)
BOOL_ARG(onSendMailResult)

AD_ARGS(onAdmobRewardVideoFinished)
AD_ARGS(onAdColonyAdFinished)
AD_ARGS(onMaioAdFinished)
AD_ARGS(onVungleAdFinished)
AD_ARGS(onSmaadAdFinished)
NO_ARGS(onSmaadCloseEndCard)
NO_ARGS(onCBCloseEndCard)
AD_ARGS(onCBAdFinished)
AD_ARGS(onAppLovinRewardVideoFinished)
AD_ARGS(onAdfurikunAdFinished)

NO_ARGS(onRewardCompleteFromRewardWebView)
NO_ARGS(onCloseFromRewardWebView)
NO_ARGS(onGotoDLPageFromRewardWebView)
NO_ARGS(onReloadFromRewardWebView)
