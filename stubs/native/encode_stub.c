/*
 * Stand-in for the native library that com.xm.ark.encode.EncodeUtils loads (the
 * original is not available). Signing returns the SHA-256 hex digest of its inputs;
 * the encrypt and decrypt calls return their input unchanged.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---- SHA-256 (FIPS 180-4) ---- */

typedef struct {
    uint32_t state[8];
    uint64_t length;
    unsigned char buffer[64];
    size_t used;
} sha256_ctx;

static const uint32_t K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
};

#define ROTR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_block(sha256_ctx *ctx, const unsigned char *p) {
    uint32_t w[64];
    uint32_t a, b, c, d, e, f, g, h;
    int i;
    for (i = 0; i < 16; i++) {
        w[i] = ((uint32_t) p[4 * i] << 24) | ((uint32_t) p[4 * i + 1] << 16)
               | ((uint32_t) p[4 * i + 2] << 8) | (uint32_t) p[4 * i + 3];
    }
    for (i = 16; i < 64; i++) {
        uint32_t s0 = ROTR(w[i - 15], 7) ^ ROTR(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = ROTR(w[i - 2], 17) ^ ROTR(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }
    a = ctx->state[0]; b = ctx->state[1]; c = ctx->state[2]; d = ctx->state[3];
    e = ctx->state[4]; f = ctx->state[5]; g = ctx->state[6]; h = ctx->state[7];
    for (i = 0; i < 64; i++) {
        uint32_t s1 = ROTR(e, 6) ^ ROTR(e, 11) ^ ROTR(e, 25);
        uint32_t ch = (e & f) ^ (~e & g);
        uint32_t t1 = h + s1 + ch + K[i] + w[i];
        uint32_t s0 = ROTR(a, 2) ^ ROTR(a, 13) ^ ROTR(a, 22);
        uint32_t maj = (a & b) ^ (a & c) ^ (b & c);
        uint32_t t2 = s0 + maj;
        h = g; g = f; f = e; e = d + t1;
        d = c; c = b; b = a; a = t1 + t2;
    }
    ctx->state[0] += a; ctx->state[1] += b; ctx->state[2] += c; ctx->state[3] += d;
    ctx->state[4] += e; ctx->state[5] += f; ctx->state[6] += g; ctx->state[7] += h;
}

static void sha256_init(sha256_ctx *ctx) {
    static const uint32_t init[8] = {
        0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19
    };
    memcpy(ctx->state, init, sizeof(init));
    ctx->length = 0;
    ctx->used = 0;
}

static void sha256_update(sha256_ctx *ctx, const unsigned char *data, size_t len) {
    ctx->length += len;
    while (len > 0) {
        size_t n = 64 - ctx->used;
        if (n > len) {
            n = len;
        }
        memcpy(ctx->buffer + ctx->used, data, n);
        ctx->used += n;
        data += n;
        len -= n;
        if (ctx->used == 64) {
            sha256_block(ctx, ctx->buffer);
            ctx->used = 0;
        }
    }
}

static void sha256_final(sha256_ctx *ctx, unsigned char out[32]) {
    uint64_t bits = ctx->length * 8;
    unsigned char pad = 0x80;
    unsigned char zero = 0;
    unsigned char len_be[8];
    int i;
    sha256_update(ctx, &pad, 1);
    while (ctx->used != 56) {
        sha256_update(ctx, &zero, 1);
    }
    for (i = 0; i < 8; i++) {
        len_be[i] = (unsigned char) (bits >> (56 - 8 * i));
    }
    sha256_update(ctx, len_be, 8);
    for (i = 0; i < 8; i++) {
        out[4 * i] = (unsigned char) (ctx->state[i] >> 24);
        out[4 * i + 1] = (unsigned char) (ctx->state[i] >> 16);
        out[4 * i + 2] = (unsigned char) (ctx->state[i] >> 8);
        out[4 * i + 3] = (unsigned char) ctx->state[i];
    }
}

/* ---- JNI helpers ---- */

static void update_jstring(JNIEnv *env, sha256_ctx *ctx, jstring s) {
    const char *chars;
    if (s == NULL) {
        return;
    }
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars != NULL) {
        sha256_update(ctx, (const unsigned char *) chars, strlen(chars));
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
}

static jstring hex_digest(JNIEnv *env, sha256_ctx *ctx) {
    static const char digits[] = "0123456789abcdef";
    unsigned char digest[32];
    char hex[65];
    int i;
    sha256_final(ctx, digest);
    for (i = 0; i < 32; i++) {
        hex[2 * i] = digits[digest[i] >> 4];
        hex[2 * i + 1] = digits[digest[i] & 0x0f];
    }
    hex[64] = '\0';
    return (*env)->NewStringUTF(env, hex);
}

static jstring sign3(JNIEnv *env, jstring url, jstring body, jlong time) {
    sha256_ctx ctx;
    char num[32];
    sha256_init(&ctx);
    update_jstring(env, &ctx, url);
    update_jstring(env, &ctx, body);
    snprintf(num, sizeof(num), "%lld", (long long) time);
    sha256_update(&ctx, (const unsigned char *) num, strlen(num));
    return hex_digest(env, &ctx);
}

/* ---- natives of com.xm.ark.encode.EncodeUtils ---- */

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_doSign(JNIEnv *env, jclass cls, jstring url, jstring body, jlong time) {
    return sign3(env, url, body, time);
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_doOpenSign(JNIEnv *env, jclass cls, jstring url, jstring body, jlong time) {
    return sign3(env, url, body, time);
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_signRequestBody(JNIEnv *env, jclass cls, jstring body) {
    sha256_ctx ctx;
    sha256_init(&ctx);
    update_jstring(env, &ctx, body);
    return hex_digest(env, &ctx);
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_aDe1(JNIEnv *env, jclass cls, jstring input) {
    return input;
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_aDe2(JNIEnv *env, jclass cls, jstring input) {
    return input;
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_aDe3(JNIEnv *env, jclass cls, jstring input) {
    return input;
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_aEn1(JNIEnv *env, jclass cls, jstring input) {
    return input;
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_aEn2(JNIEnv *env, jclass cls, jstring input) {
    return input;
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_aEn3(JNIEnv *env, jclass cls, jstring input) {
    return input;
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_decryptByPublic(JNIEnv *env, jclass cls, jstring input) {
    return input;
}
