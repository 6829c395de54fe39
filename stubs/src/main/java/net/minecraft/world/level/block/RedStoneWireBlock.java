// Stand-in for the game's RedStoneWireBlock: the wire gives off its own power level.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class RedStoneWireBlock extends Block {
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, 15);

    public RedStoneWireBlock() {
        super(0, 0, Set.of(), POWER);
    }

    @Override
    public int getSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
        // Gives power every way; the game's wire checks side and connections.
        return state.getValue(POWER);
    }
}
