precision mediump float;
uniform sampler2D u_Texture;
uniform float u_Alpha;
varying vec2 v_TexCoords;

void main() {
    gl_FragColor = texture2D(u_Texture, v_TexCoords) * u_Alpha;
}
