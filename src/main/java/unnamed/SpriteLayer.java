package unnamed;

/**
 * The name GameScreen and LevelBuilder give the layer list.
 */
public final class SpriteLayer extends LayerStage {
}
