/*
 * Stand-in for the native voice client that weiqianbi.HxTeamSpeakJni loads
 * (libcom_aldenex_app_weiqianbi_HxTeamSpeakJni.so, a TeamSpeak client of the live auction's voice server), which
 * can't be had. linkServer links when it is given a server, a port and a key; while linked, playBack fills the buffer
 * with the room's sound, a quiet 440 Hz tone in 16-bit stereo at 48 kHz, so that the app's AudioTrack is fed.
 * It holds only the functions the app calls. The build compiles it with gcc (pom.xml); the tests load it from
 * java.library.path.
 */
#include <jni.h>
#include <math.h>
#include <string.h>

#define RATE 48000
#define TONE 440

static int linked = 0;
static long frame = 0;
static char error[64] = "";

JNIEXPORT jint JNICALL Java_com_aldenex_app_weiqianbi_HxTeamSpeakJni_linkServer(JNIEnv *env, jobject self,
        jstring server, jint port, jstring key) {
    if (server == NULL || (*env)->GetStringUTFLength(env, server) == 0 || port <= 0 || port > 65535 || key == NULL) {
        strcpy(error, "no voice server");
        linked = 0;
        return -1;
    }
    error[0] = '\0';
    linked = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_aldenex_app_weiqianbi_HxTeamSpeakJni_closeServer(JNIEnv *env, jobject self) {
    linked = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_aldenex_app_weiqianbi_HxTeamSpeakJni_playBack(JNIEnv *env, jobject self,
        jshortArray audio, jint maxlen) {
    if (!linked) {
        return -1;
    }
    jsize length = (*env)->GetArrayLength(env, audio);
    jint count = maxlen < length ? maxlen : length;
    jshort *samples = (*env)->GetShortArrayElements(env, audio, NULL);
    for (jint i = 0; i + 1 < count; i += 2, frame++) {
        samples[i] = samples[i + 1] = (jshort) (3000.0 * sin(2 * M_PI * TONE * frame / RATE));
    }
    (*env)->ReleaseShortArrayElements(env, audio, samples, 0);
    return 1;
}

JNIEXPORT jstring JNICALL Java_com_aldenex_app_weiqianbi_HxTeamSpeakJni_getError(JNIEnv *env, jobject self, jint i) {
    return (*env)->NewStringUTF(env, error);
}
